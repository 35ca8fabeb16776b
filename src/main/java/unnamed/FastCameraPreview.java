/*
 * Camera preview that switches the camera to continuous-picture focus when the device lists that
 * mode, so no repeated autofocus calls are needed.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;

import br.com.lorvidor.rd.android.scanner.CameraPreview;

/** Preview that lets the camera keep itself in focus (continuous focus) when it can. */
public final class FastCameraPreview extends CameraPreview {

    public FastCameraPreview(Context context) {
        super(context);
    }

    @Override
    public void setCamera(Camera camera) {
        this.camera = camera;
        // requestLayout makes the view measure and lay out again for the new camera.
        requestLayout();
    }

    @Override
    public void startFocus(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        // When the mode is not supported, the parameters are neither changed nor written back.
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
    }
}
