package com.fenbetix.activity.expressage;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Positive button of the camera error dialog. It closes the Scan screen.
 */
class CameraErrorPositiveListener implements OnClickListener{
	final Scan scan;
	  CameraErrorPositiveListener(Scan scan) {
	    this.scan = scan;
	  }
	  public void onClick(View v) {
		  scan.finish();
	  }
}
