/*
 * Robolectric tests of barcode scanning. The main test goes from the order list through the detail
 * to the Scan screen, feeds two synthetic camera frames to the preview callback and checks that
 * only the frame with the code inside the framing rect is read and uploaded as order 1001's
 * barcode. The other test makes the camera fail to open and checks that the error dialog closes
 * the screen. frame draws a Code 128 into the luma plane of an NV21 buffer in the sensor's
 * landscape orientation, so that once turned for the portrait screen it covers a chosen rectangle.
 */
package com.fenbetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.ListView;

import com.fenbetix.activity.expressage.ExpressageDetail;
import com.fenbetix.activity.expressage.Scan;
import com.fenbetix.model.ExpressageOrder;
import com.fenbetix.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToneGenerator;

import java.lang.reflect.Field;
import java.util.Arrays;

public class ScanTest extends AppTestBase {

    /** A camera held by another app: Camera.open fails as on a device. */
    @Implements(Camera.class)
    public static class BusyCamera extends ShadowCamera {
        /**
         * Camera.open throws as on a device whose camera is busy; while this shadow is active the
         * camera manager reports it is not open.
         */
        @Implementation
        protected static Camera open() {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    /** The system creates Scan's preview surface. */
    private static SurfaceHolder createSurface(Scan scan) {
        // Robolectric does not create the preview surface itself, so each registered callback is
        // told it was created; both tests need this before the camera is opened.
        SurfaceView preview = scan.findViewById(R.id.capture_preview);
        SurfaceHolder holder = preview.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return holder;
    }

    /** An NV21 frame as the sensor gives it (landscape), with a Code 128 of text at rect of the upright frame. */
    private static byte[] frame(String text, Rect rect, Camera.Size size) throws Exception {
        // The code is rendered at the rectangle's size, so its modules fill rect exactly.
        BitMatrix code = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, rect.width(), rect.height());
        // NV21 holds width*height luma bytes followed by half as many chroma bytes, hence the
        // factor 3/2.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Every byte starts at 255, a white luma; only luma bytes are drawn over below.
        Arrays.fill(nv21, (byte) 255);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // turned clockwise for the portrait screen, sensor (x, y) shows at (height - 1 - y, x)
                int col = size.height - 1 - y - rect.left;
                int row = x - rect.top;
                // Pixels outside the code or on its light modules stay white; dark modules get
                // luma 0 at index y*width+x.
                if (col >= 0 && row >= 0 && col < code.getWidth() && row < code.getHeight() && code.get(col, row)) {
                    nv21[y * size.width + x] = 0;
                }
            }
        }
        return nv21;
    }

    @Test
    public void scannedBarcodeConfirmsPickupOfTheOrder() throws Exception {
        loginAs("13800138001", "1");
        TabMain main = Robolectric.buildActivity(TabMain.class).setup().get();
        ListView list = main.findViewById(R.id.list);
        // Order 1001 must be the first row, as the scan below is for it.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1001, ((ExpressageOrder) list.getAdapter().getItem(0)).getId());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Robolectric only records the launch, so the detail is built from the recorded intent;
        // Scan is built the same way below.
        ExpressageDetail detail = Robolectric.buildActivity(ExpressageDetail.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Button scanButton = detail.findViewById(R.id.btn_scan);
        assertTrue(scanButton.isShown());
        assertEquals("扫码收件", scanButton.getText().toString());
        scanButton.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(Scan.class, shadowOf(intent).getIntentClass());
        assertEquals("1001", intent.getStringExtra("orderId"));

        Scan scan = Robolectric.buildActivity(Scan.class, intent).setup().get();
        SurfaceHolder holder = createSurface(scan);
        // CameraManager's private camera field is read to check that the preview runs on the
        // surface created above.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scan.getCameraManager());
        assertTrue(shadowOf(camera).isPreviewing());
        assertSame(holder, shadowOf(camera).getPreviewDisplay());

        // the framing rect mapped to the upright preview frame, as CaptureHandler does
        Camera.Size size = camera.getParameters().getPreviewSize();
        Point screen = scan.getCameraManager().getScreenResolution();
        Rect fr = scan.getFramingRect();
        // Screen x is scaled by the preview height and screen y by its width, because the preview
        // is landscape and the screen portrait; e.g. fr.left 300 with preview height 480 and
        // screen y 800 gives 300*480/800 = 180.
        Rect crop = new Rect(fr.left * size.height / screen.y, fr.top * size.width / screen.x,
                fr.right * size.height / screen.y, fr.bottom * size.width / screen.x);
        // the code at the frame's right edge, partly outside the framing rect, is not read;
        // the next frame is asked for
        Rect outside = new Rect(size.height - crop.width(), crop.top, size.height, crop.bottom);
        shadowOf(camera).invokePreviewCallback(frame("BC1001", outside, size));
        // Idling the main looper delivers the decode result; after the miss the screen must stay
        // open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(scan.isFinishing());
        shadowOf(camera).invokePreviewCallback(frame("BC1001", crop, size));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(scan.isFinishing());
        // One tone and a toast with a custom view holding the success text mark the read; the
        // upload then sets barcode BC1001 and status 1.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .anyMatch(toast -> toast.getView() != null && texts(toast.getView()).contains("扫码成功")));
        waitUntil(() -> "BC1001".equals(server.order(1001).optString("barcode")));
        assertEquals("1", server.order(1001).optString("status"));
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void cameraThatFailsToOpenShowsErrorDialog() {
        // With BusyCamera in force, the open triggered by the surface fails, and the screen shows
        // the error dialog.
        Scan scan = Robolectric.buildActivity(Scan.class, new Intent().putExtra("orderId", "1001")).setup().get();
        createSurface(scan);
        assertFalse(scan.getCameraManager().isOpen());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("相机打开出错，请稍后重试"));
        tapFlat(dialog.findViewById(R.id.button_accept));
        waitUntil(scan::isFinishing);
    }
}
