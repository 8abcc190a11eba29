package com.fenbetix.zxing.utils;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenbetix.R;
import com.fenbetix.activity.expressage.Scan;
import com.fenbetix.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * Scan loop on the main thread: asks the camera for one preview frame at a time, decodes the
 * part inside Scan's framing rect, and hands a hit to Scan.handleDecode. A miss asks for the
 * next frame; after a hit decoding rests until R.id.restart_preview.
 */
public final class CaptureHandler extends Handler {

    /** decodeMode bit for one-dimensional barcodes */
    public static final int BARCODE_MODE = 0x100;
    /** decodeMode bit for QR codes; Scan asks for both */
    public static final int QRCODE_MODE = 0x200;

    private final Scan activity;
    private final CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean decoding = true;

    public CaptureHandler(Scan activity, CameraManager cameraManager, int decodeMode) {
        // Messages, decoding and handleDecode all run on the main thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;

        Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
        if ((decodeMode & BARCODE_MODE) != 0) {
            formats.addAll(EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                    BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR));
        }
        if ((decodeMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        // Set once. decodeWithState reuses these readers for every frame.
        reader.setHints(hints);

        // Starts the loop at once. If the camera is not open yet, the request is dropped and
        // nothing is decoded until restart_preview.
        cameraManager.requestPreviewFrame(this, R.id.decode);
    }

    @Override
    public void handleMessage(Message message) {
        // A hit leaves decoding false, so restart has to re-arm it as well as restart the preview
        // and ask for a frame.
        if (message.what == R.id.restart_preview) {
            decoding = true;
            cameraManager.startPreview();
            cameraManager.requestPreviewFrame(this, R.id.decode);
        } else if (message.what == R.id.decode && decoding) {
            // arg1 and arg2 are the preview width and height set by PreviewCallback.
            Result result = decode((byte[]) message.obj, message.arg1, message.arg2);
            if (result != null) {
                // Set before handleDecode so a frame already queued is dropped.
                decoding = false;
                activity.handleDecode(result, new Bundle());
            } else {
                cameraManager.requestPreviewFrame(this, R.id.decode);
            }
        }
    }

    /**
     * Stops the preview and drops frames and restarts still queued.
     */
    public void quit() {
        // Set first, so a decode message already being handled does not ask for another frame.
        decoding = false;
        cameraManager.stopPreview();
        removeMessages(R.id.decode);
        removeMessages(R.id.restart_preview);
    }

    /**
     * Decodes the luminance (Y plane) of an NV21 frame inside the framing rect, or null.
     */
    private Result decode(byte[] data, int width, int height) {
        Point screen = cameraManager.getScreenResolution();
        // A landscape frame on a portrait screen is turned 90° clockwise, as the preview shows it.
        if (screen.x < screen.y && width > height) {
            // Only the Y plane (the first width × height bytes) is copied. The chroma is not
            // needed for luminance.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixel (x, y) moves to row x, column height-1-y. For a 640 × 480 frame, pixel
                    // (0, 0) lands at index 479, the top-right of a 480-wide row.
                    rotated[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            data = rotated;
            int swap = width;
            width = height;
            height = swap;
        }

        // Scan measures its rect in a space screen.y wide and screen.x high (see
        // calculateFramingRect); it is scaled from there to the frame. Before Scan has a rect the
        // whole frame is searched.
        Rect rect = new Rect(0, 0, width, height);
        Rect framingRect = activity.getFramingRect();
        if (framingRect != null) {
            // Integer maths, truncating. For example, left 480 with frame width 480 and screen.y
            // 1920 gives 120.
            Rect scaled = new Rect(framingRect.left * width / screen.y, framingRect.top * height / screen.x,
                    framingRect.right * width / screen.y, framingRect.bottom * height / screen.x);
            // Clips the rect to the frame. No overlap means this frame is skipped.
            if (!rect.intersect(scaled)) {
                return null;
            }
        }

        // Passing false means no horizontal flip. intersect above keeps the crop inside the frame.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                rect.left, rect.top, rect.width(), rect.height(), false);
        try {
            // A miss or a bad checksum throws ReaderException, which becomes null.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            // Clears reader state after every attempt, hit or miss.
            reader.reset();
        }
    }
}
