package me.dm7.barcodescanner.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.HandlerThread;
import android.widget.FrameLayout;

import java.util.List;

import unnamed.CameraHandlerThread;
import unnamed.CameraWrapper;
import unnamed.ScannerPreview;

public abstract class BarcodeScannerView extends FrameLayout implements Camera.PreviewCallback {
    public CameraWrapper cameraWrapper;
    public ScannerPreview preview;
    public ViewFinderView viewFinderView;
    public CameraHandlerThread cameraHandlerThread;
    public Boolean flashState;
    public boolean autofocusState;
    public boolean shouldScaleToFill;
    public float aspectTolerance;

    // Turns autofocus on or off on the running preview
    public final void setAutoFocus(boolean enabled) {
        // autofocusState is set before the null checks, so the requested state is kept even when preview is null.
        this.autofocusState = enabled;
        ScannerPreview preview = this.preview;
        if (preview != null) {
            CameraWrapper wrapper = preview.cameraWrapper;
            // Nothing changes unless preview.cameraWrapper is set, preview.previewing is true and the value differs from preview.autoFocus.
            // Repeating the same value does nothing.
            if (wrapper != null && preview.previewing && enabled != preview.autoFocus) {
                preview.autoFocus = enabled;
                if (enabled) {
                    if (preview.surfaceCreated) {
                        preview.safeAutoFocus();
                    } else {
                        // When preview.surfaceCreated is false, preview.doAutoFocus is posted on preview.autoFocusHandler after 1000 ms instead of calling
                        // safeAutoFocus() at once.
                        preview.autoFocusHandler.postDelayed(preview.doAutoFocus, 1000L);
                    }
                } else {
                    wrapper.camera.cancelAutoFocus();
                }
            }
        }
    }

    // Switches the torch on or off when the camera supports flash modes
    public final void setFlash(boolean enabled) {
        // flashState is set first, so the request is recorded even when cameraWrapper or its Camera is null.
        this.flashState = enabled;
        CameraWrapper wrapper = this.cameraWrapper;
        if (wrapper != null) {
            Camera camera = wrapper.camera;
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                // A null flash mode from Camera.Parameters means flash modes are unsupported, so
                // nothing is changed.
                if (parameters.getFlashMode() != null) {
                    List<String> supportedFlashModes = parameters.getSupportedFlashModes();
                    // A supported list that holds only "off" counts as no usable flash.
                    if (supportedFlashModes != null && !supportedFlashModes.isEmpty() && (supportedFlashModes.size() != 1 || !supportedFlashModes.get(0).equals("off"))) {
                        Camera.Parameters newParameters = this.cameraWrapper.camera.getParameters();
                        if (enabled) {
                            // Returning early when the mode already matches avoids a needless
                            // setParameters call.
                            if (newParameters.getFlashMode().equals("torch")) {
                                return;
                            }

                            newParameters.setFlashMode("torch");
                        } else {
                            if (newParameters.getFlashMode().equals("off")) {
                                return;
                            }

                            newParameters.setFlashMode("off");
                        }

                        this.cameraWrapper.camera.setParameters(newParameters);
                    }
                }
            }
        }
    }

    public BarcodeScannerView(Context context) {
        super(context);
    }

    /**
     * Shows the opened camera (nothing when it could not be opened) under the viewfinder, with the
     * flash and autofocus states asked for so far.
     */
    public final void setupCameraPreview(CameraWrapper wrapper) {
        this.cameraWrapper = wrapper;
        if (wrapper == null) {
            return;
        }
        removeAllViews();
        this.preview = new ScannerPreview(getContext(), wrapper, this);
        this.preview.aspectTolerance = this.aspectTolerance;
        addView(this.preview);
        addView(this.viewFinderView);
        if (this.flashState != null) {
            setFlash(this.flashState);
        }
        setAutoFocus(this.autofocusState);
    }

    public final void stopCameraPreview() {
        if (this.preview != null) {
            this.preview.stopCameraPreview();
        }
    }

    public final void resumeCameraPreview() {
        if (this.preview != null) {
            this.preview.showCameraPreview();
        }
    }

    // Stops the preview, releases the camera and ends the camera thread
    public final void stopCamera() {
        // preview must be non-null whenever cameraWrapper is. preview.stopCameraPreview() runs and preview's cameraWrapper and previewCallback are cleared before the
        // Camera is released.
        if (this.cameraWrapper != null) {
            this.preview.stopCameraPreview();
            ScannerPreview preview = this.preview;
            preview.cameraWrapper = null;
            preview.previewCallback = null;
            this.cameraWrapper.camera.release();
            this.cameraWrapper = null;
        }

        // Both fields are nulled after use, so a second call to stopCamera() does nothing.
        HandlerThread cameraThread = this.cameraHandlerThread;
        if (cameraThread != null) {
            cameraThread.quit();
            this.cameraHandlerThread = null;
        }
    }
}
