package com.fenbetix.activity.expressage;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Negative button of the camera error dialog. It closes the Scan screen.
 */
class CameraErrorNegativeListener implements OnClickListener{
	final Scan scan;
	  CameraErrorNegativeListener(Scan scan) {
	    this.scan = scan;
	  }
	  public void onClick(View v) {
		  scan.finish();
	  }
}
