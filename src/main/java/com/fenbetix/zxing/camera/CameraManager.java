package com.fenbetix.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

/**
 * Owns the back camera for the scan screen: opens it onto the preview surface, hands single
 * preview frames to a handler, and closes it.
 */
public class CameraManager {

    private final Context context;
    /**
     * Null whenever the camera is closed. Every method checks it before use.
     */
    private Camera camera;
    private Camera.Size previewSize;

    public CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Opens the camera and starts the preview on the holder's surface. Camera.open throws
     * RuntimeException when the camera is busy; a device without a back camera gives IOException.
     */
    public synchronized void openCamera(SurfaceHolder holder) throws IOException {
        Camera theCamera = Camera.open();
        if (theCamera == null) {
            throw new IOException("No back camera");
        }
        // Stored before setup so closeCamera in the catch can release it.
        camera = theCamera;
        try {
            Point screen = getScreenResolution();
            // The sensor is landscape; in a portrait screen the preview is turned upright.
            if (screen.x < screen.y) {
                camera.setDisplayOrientation(90);
            }
            camera.setPreviewDisplay(holder);
            // Read after the display is set. The parameters are never changed here, so this is the
            // camera's default size, and PreviewCallback reports it as the frame size.
            previewSize = camera.getParameters().getPreviewSize();
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // Releases the camera so it is not left held, then rethrows the original exception.
            closeCamera();
            throw e;
        }
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeCamera() {
        if (camera != null) {
            // The pending frame request is cleared before stopping, so no frame is handed over
            // after release.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Makes a second close a no-op and makes isOpen false.
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    /**
     * Stops the preview and any frame request still waiting.
     */
    public synchronized void stopPreview() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        }
    }

    /**
     * Asks for the next preview frame. It reaches the handler as message {@code what} with obj
     * the NV21 bytes and arg1/arg2 the preview width/height.
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (camera != null) {
            // The callback is one-shot, so every frame needs a new request. When the camera is
            // closed the request is silently dropped.
            camera.setOneShotPreviewCallback(new PreviewCallback(handler, what, previewSize));
        }
    }

    /**
     * Display size in pixels, x = width and y = height as the screen is held.
     */
    public Point getScreenResolution() {
        // Read fresh on every call, so it follows the current rotation.
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point screenResolution = new Point();
        manager.getDefaultDisplay().getSize(screenResolution);
        return screenResolution;
    }

    /**
     * Delivers one frame to the handler that asked for it.
     */
    static class PreviewCallback implements Camera.PreviewCallback {
        private final Handler handler;
        private final int what;
        private final Camera.Size size;

        PreviewCallback(Handler handler, int what, Camera.Size size) {
            this.handler = handler;
            this.what = what;
            this.size = size;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // The size is the one captured when the frame was requested.
            handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
        }
    }
}
