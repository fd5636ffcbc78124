/*
 * Runs the camera preview into a SurfaceView and tries to read a barcode or QR code from each
 * preview frame until one decodes. The surface callbacks open and start the camera, frames arrive
 * in onPreviewFrame for decoding, and onPause or surfaceDestroyed release it. The camera field is
 * shared by all of them and is null whenever no camera is held.
 */
package com.solvavex.yyzs.util.scan;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.solvavex.yyzs.R;
import com.solvavex.yyzs.ui.login.BaseActivity;

import java.io.IOException;

/**
 * Camera barcode/QR scanner. Each preview frame is decoded with zxing; the first hit returns
 * result code 2 with the text in extra "code". Back leaves with RESULT_CANCELED.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private Camera camera;
    /**
     * Size of the preview frames. Set from the camera parameters when the camera opens; 640x480
     * until then.
     */
    int previewWidth = 640;
    int previewHeight = 480;
    private MultiFormatReader reader = new MultiFormatReader();
    /**
     * Set once a code is read, so frames that still arrive before the camera is released cannot
     * set a second result or call finish again.
     */
    private boolean scanned = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_capture);
        setTitle("扫一扫");
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open throws a RuntimeException when the camera is busy or unavailable, and
            // returns null when there is no back-facing camera; both cases end in the toast below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            showToast("无法打开相机");
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        // Rotates only what is drawn on screen. The frames passed to onPreviewFrame keep the
        // sensor's orientation, which is why the decode also tries a turned copy.
        camera.setDisplayOrientation(90);
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared first so no frame reaches onPreviewFrame during or after the
            // release. The null check lets onPause and surfaceDestroyed both call this.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Decodes the luminance (Y) plane of an NV21 frame of previewWidth x previewHeight, first as
     * it comes, then turned 90 degrees for a code held along the portrait screen.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (scanned) {
            return;
        }
        int width = previewWidth;
        int height = previewHeight;
        Result result = decode(data, width, height);
        if (result == null) {
            // Only the first width*height bytes, the Y plane, are read. Source pixel (x, y) lands
            // at row x, column height-1-y of a height-wide image, a clockwise quarter turn. With
            // 640x480, pixel (0, 0) goes to index 479, the end of the first row.
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            // Width and height are swapped because the turned image is height pixels wide and
            // width rows tall.
            result = decode(rotated, height, width);
        }
        if (result != null) {
            scanned = true;
            setResult(2, new Intent().putExtra("code", result.getText()));
            finish();
        }
    }

    /**
     * Returns null instead of throwing when no code is found or read, so onPreviewFrame can fall
     * through to its next attempt.
     */
    private Result decode(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            // Clears the shared reader's state after every attempt, whether it succeeded or
            // failed.
            reader.reset();
        }
    }
}
