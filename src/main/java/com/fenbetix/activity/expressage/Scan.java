/*
 * Barcode and QR scanning screen for one order. The order id from the launching intent is carried
 * into the OnScanSuccEvent posted after a successful decode. Camera setup waits for the preview
 * surface: onResume opens the camera at once when a surface exists, otherwise surfaceCreated does
 * it. In both cases initCamera opens the camera, creates the CaptureHandler and maps the on-screen
 * crop view into framingRect. onPause tears this down and onResume rebuilds it. handleDecode,
 * given a decode result, beeps, fills the bundle, closes the screen and posts the event.
 */
package com.fenbetix.activity.expressage;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenbetix.R;
import com.fenbetix.activity.BaseActivity;
import com.fenbetix.eventbus.OnScanSuccEvent;
import com.fenbetix.util.Logger;
import com.fenbetix.widget.ConfirmDialog;
import com.fenbetix.widget.CustomToast;
import com.fenbetix.zxing.utils.BeepManager;
import com.fenbetix.zxing.utils.CaptureHandler;
import com.fenbetix.zxing.utils.InactivityTimer;
import com.fenbetix.zxing.camera.CameraManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.reflect.Field;

public class Scan extends BaseActivity implements SurfaceHolder.Callback,OnClickListener{
	private static final String TAG = Scan.class.getSimpleName();
	@ViewInject(R.id.toolbar)
	Toolbar toolbar;
	@ViewInject(R.id.capture_preview)
	SurfaceView previewView;
	@ViewInject(R.id.capture_container)
	RelativeLayout captureContainer;
	@ViewInject(R.id.capture_crop_view)
	RelativeLayout cropView;
	@ViewInject(R.id.capture_scan_line)
	ImageView scanLineView;
	
	private CameraManager cameraManager;
	private CaptureHandler captureHandler;
	private InactivityTimer inactivityTimer;
	private BeepManager beepManager;
	/**
	 * Crop area in screen coordinates. It stays null until initCamera succeeds, and handleDecode
	 * reads it without a check.
	 */
	private Rect framingRect = null;
	
	private String orderId = "";
	/**
	 * True between surfaceCreated and surfaceDestroyed. onResume reads it to decide between
	 * opening the camera now and waiting for the surface callback. onPause reads it to decide
	 * whether that callback must be removed.
	 */
	private boolean hasSurface = false;
	/**
	 * Returns null before the first successful initCamera and after onPause.
	 */
	public Handler getHandler() {
	    return captureHandler;
	  }

	  public CameraManager getCameraManager() {
	    return cameraManager;
	  }
	  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display awake for as long as this window is shown, so the preview does not go
		// dark mid-scan.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_scan);
		ViewUtils.inject(this);
		
		// This replaces the empty default. It becomes null when the intent has no "orderId" extra,
		// and is passed as is to OnScanSuccEvent.
		orderId = getIntent().getStringExtra("orderId");
		initData();
	}
	
	@Override
	public void initData() {
		super.initData();
		inactivityTimer = new InactivityTimer(this);
	    beepManager = new BeepManager(this);
	    
	    // Moves the scan line from the top of its parent down by 90 percent of the parent's height
	    // over 4.5 seconds, then jumps back and repeats forever.
	    TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT,
	            0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT,
	            0.90f);
	    animation.setDuration(4500);
	    animation.setRepeatCount(Animation.INFINITE);
	    animation.setRepeatMode(Animation.RESTART);
	    scanLineView.startAnimation(animation);
	}
	  @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == android.R.id.home){
			finish();
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new CameraManager on every resume, because onPause closes the previous one. The
		// handler is cleared so initCamera builds a fresh one for this camera.
		cameraManager = new CameraManager(getApplication());
	    captureHandler = null;
	    if (hasSurface) {
	      initCamera(previewView.getHolder());
	    } else { 
	      SurfaceHolder surfaceHolder = previewView.getHolder();
	      surfaceHolder.addCallback(this);
	    }
	    inactivityTimer.onResume();
	}
	@Override
	protected void onPause() {
		// The handler is stopped before the camera is closed, because it was built on this
		// CameraManager.
		if (captureHandler != null) {
	      captureHandler.quit();
	      captureHandler = null;
	    }
	    inactivityTimer.onPause();
	    beepManager.close();
	    cameraManager.closeCamera();
	    // Without a surface the callback is still registered, so it is removed here. Otherwise a
	    // surface created while paused would call initCamera on a closed manager.
	    if (!hasSurface) {
	      previewView.getHolder().removeCallback(this);
	    }
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		// The timer is shut down only here, while pause and resume just suspend and restart it.
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		 // A null holder is only logged here. initCamera then throws IllegalStateException for
		 // it.
		 if (holder == null) {
		      Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
		    }
		    // This guard opens the camera once even if surfaceCreated is called again before
		    // surfaceDestroyed.
		    if (!hasSurface) {
		      hasSurface = true;
		      initCamera(holder);
		    }
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the flag is cleared here, and the camera itself is closed in onPause.
		hasSurface = false;
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}
	public void handleDecode(final com.google.zxing.Result result, Bundle bundle) {
		inactivityTimer.onActivity();
		beepManager.playBeep();
		// The caller's bundle gets the crop size and the decoded text.
		bundle.putInt("width", framingRect.width());
		bundle.putInt("height", framingRect.height());
		bundle.putString("result", result.getText());
		// info keeps the empty default if getText throws, so the event is still posted.
		String info = "";
		try{
			info = result.getText();
		}catch(Exception e){
			Logger.logInfo("Scan Error");
		}
		// The activity finishes before the toast and event, and the toast still uses it as its
		// context.
		finish();
		CustomToast.makeText(this, R.drawable.ic_launcher, "扫码成功，已确认收件 ", Toast.LENGTH_LONG).show();
		EventBus.getDefault().post(new OnScanSuccEvent(info,orderId));
	}
	private void initCamera(SurfaceHolder surfaceHolder) {
	    if (surfaceHolder == null) {
	      throw new IllegalStateException("No SurfaceHolder provided");
	    }
	    // A late surface callback can arrive after onResume already opened the camera, and this
	    // returns without touching it.
	    if (cameraManager.isOpen()) {
	      Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
	      return;
	    }
	    try {
	      cameraManager.openCamera(surfaceHolder);
	      // Since onResume clears the handler, one CaptureHandler is created per resume, decoding
	      // both barcodes and QR codes.
	      if (captureHandler == null) {
	        captureHandler = new CaptureHandler(Scan.this, cameraManager, CaptureHandler.BARCODE_MODE | CaptureHandler.QRCODE_MODE);
	      }
	      // The rect is computed only after the camera opens, because it needs
	      // cameraManager.getScreenResolution().
	      calculateFramingRect();
	    } catch (IOException ioe) {
	      Log.w(TAG, ioe);
	      showCameraError();
	    } catch (RuntimeException e) {
	      Log.w(TAG, "Unexpected error initializing camera", e);
	      showCameraError();
	    }
	  }
	  /**
	   * Both buttons finish the screen, so a camera failure always ends scanning.
	   */
	  private void showCameraError(){
		  ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.app_name), "相机打开出错，请稍后重试");
		  dialog.setAcceptListener(new CameraErrorPositiveListener(this));
		  dialog.setCancelListener(new CameraErrorNegativeListener(this));
		  
		  dialog.show();
	  }
	  /**
	   * The delay is in milliseconds. Nothing is scheduled while paused, since the handler is then
	   * null.
	   */
	  public void restartPreviewDelayed(long delayMS) {
		    if (captureHandler != null) {
		      captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
		    }
	  }

	  public Rect getFramingRect() {
	    return framingRect;
	  }
	  
	  /**
	   * Scales the crop view from container pixels to the resolution reported by cameraManager,
	   * taking width from its y and height from its x. Example: resolution (1920, 1080), container
	   * 1080x1680, crop at window (240, 560) with a 60-pixel status bar and size 600x600. Then x =
	   * 240, y = 500*1920/1680 = 571, width = 600 and height = 600*1920/1680 = 685, giving
	   * Rect(240, 571, 840, 1256). A container of width or height 0 divides by zero, and
	   * initCamera then shows the camera error.
	   */
	  private void calculateFramingRect(){
		  int screenWidth = cameraManager.getScreenResolution().y, screenHeight = cameraManager.getScreenResolution().x;
		  
		  int[] cropViewPos = new int[2];
		  cropView.getLocationInWindow(cropViewPos);
		  
		  // The window y has the status bar height subtracted, and that height is 0 when the
		  // lookup below fails.
		  int cropX = cropViewPos[0], cropY = cropViewPos[1] - getStatusBarHeight();
		  int cropWidth = cropView.getWidth(), cropHeight = cropView.getHeight();
		  
		  int containerWidth = captureContainer.getWidth(), containerHeight = captureContainer.getHeight();
		  
		  int x = cropX * screenWidth / containerWidth;
		  int y = cropY * screenHeight / containerHeight;
		  int width = cropWidth * screenWidth / containerWidth;
		  int height = cropHeight * screenHeight / containerHeight;
		  
		  framingRect = new Rect(x, y, x + width, y + height);
	  }
	  
	  /**
	   * Reads the platform's internal status_bar_height dimension by reflection and returns 0 on
	   * any exception.
	   */
	  private int getStatusBarHeight() { 
		  int statusBarHeight = 0; 
		  try { 
			  Class<?> c = Class.forName("com.android.internal.R$dimen"); 
			  Object obj = c.newInstance(); 
			  Field field = c.getField("status_bar_height"); 
			  // The field holds a resource id, which is parsed from its string form and then
			  // resolved to pixels.
			  int x = Integer.parseInt(field.get(obj).toString()); 
			  statusBarHeight = getResources().getDimensionPixelSize(x); 
		  } catch (Exception e) { 
			  e.printStackTrace();
		  }
		  
		  return statusBarHeight; 
	  }
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		
		}
	}
}
