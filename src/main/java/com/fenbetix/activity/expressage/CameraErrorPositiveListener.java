package com.fenbetix.activity.expressage;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Positive button of the camera error dialog. It holds the Scan screen but takes no action.
 */
class CameraErrorPositiveListener implements OnClickListener{
	final Scan scan;
	  CameraErrorPositiveListener(Scan scan) {
	    this.scan = scan;
	  }
	  public void onClick(View v) {
		  
	  }
}
