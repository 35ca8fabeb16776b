/*
 * Handles clicks in a camera-choice dialog. A role-0 instance records the list item tapped in the
 * owning CameraSelectorDialog, and any other role applies the stored choice. The two share state
 * only through owner.selectedCamera, so a new pick must be recorded before it is applied.
 */
package unnamed;

import android.content.DialogInterface;

import br.com.lorvidor.rd.android.scanner.v2.ZBar2ScannerActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * The constructor's role picks the action: 0 stores each clicked list item as the selected camera,
 * anything else applies that selection.
 */
public final class ScannerDialogClickListener implements DialogInterface.OnClickListener {
    public final int role;
    public final CameraSelectorDialog owner;

    public ScannerDialogClickListener(CameraSelectorDialog owner, int role) {
        this.role = role;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.role) {
            case 0: {
                // checkNotNullParameter throws if owner is null, so a missing owner fails here
                // instead of at the field access.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.selectedCamera = which;
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                ScannerListener scannerListener = owner.listener;
                // With no listener, the choice is kept but no camera is reopened. A non-null
                // listener must be a ZBar2ScannerActivity for the cast below to succeed.
                if (scannerListener != null) {
                    int selectedCamera = owner.selectedCamera;
                    ZBar2ScannerActivity activity = (ZBar2ScannerActivity) scannerListener;
                    activity.cameraId = selectedCamera;
                    activity.reopenCamera();
                }
                return;
            }
        }
    }
}
