/*
 * Lists every camera by facing as single-choice items, with cameraId checked; cameraId and
 * listener must be set before the dialog is shown. Item clicks go to ScannerDialogClickListener
 * kind 0 and the OK button to kind 1.
 */
package unnamed;

import android.app.Dialog;
import android.hardware.Camera;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import br.com.lorvidor.rd.android.scanner.v2.ZBar2ScannerActivity;

/**
 * Camera chooser of the v2 scanner: one item per camera, the current one checked. OK opens the
 * chosen camera; Cancel opens the current one again, since the scanner stopped it for the dialog.
 */
public final class CameraSelectorDialog extends DialogFragment {
    public static int initToken;

    public int cameraId;
    public int selectedCamera;
    public ScannerListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // selectedCamera starts at the current camera, so it matches the checked item before any
        // click.
        this.selectedCamera = this.cameraId;
        String[] names = new String[Camera.getNumberOfCameras()];
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < names.length; i++) {
            Camera.getCameraInfo(i, info);
            // Any camera that does not face front is labelled Rear Facing.
            names[i] = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "Front Facing" : "Rear Facing";
        }
        // Back or an outside tap cannot close the dialog, so it closes only through a button.
        setCancelable(false);
        return new AlertDialog.Builder(requireActivity())
                .setTitle(StringIds.select_camera)
                .setSingleChoiceItems(names, this.cameraId, new ScannerDialogClickListener(this, 0))
                .setPositiveButton(android.R.string.ok, new ScannerDialogClickListener(this, 1))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    // The cast requires the listener to be a ZBar2ScannerActivity; with no
                    // listener, the camera is not reopened.
                    if (this.listener != null) {
                        ((ZBar2ScannerActivity) this.listener).reopenCamera();
                    }
                })
                .create();
    }
}
