/*
 * Pairs a Camera with the id it was opened under; the factory maps a null camera to a null
 * wrapper, so callers check only the wrapper.
 */
package unnamed;

import android.hardware.Camera;

/** An open camera with the id it was opened under. */
public final class CameraWrapper {
    /** The camera. */
    public final Camera camera;
    public final int cameraId;

    private CameraWrapper(Camera camera, int cameraId) {
        this.camera = camera;
        this.cameraId = cameraId;
    }

    /** Null when the camera could not be opened. */
    public static CameraWrapper getWrapper(Camera camera, int cameraId) {
        // Example: a failed open passes null, so this returns null whatever the id is.
        return camera == null ? null : new CameraWrapper(camera, cameraId);
    }
}
