/*
 * Handles a dialog click by passing this listener's fixed option to the scanner activity
 * registered as the dialog's listener.
 */
package unnamed;

import android.content.DialogInterface;

import br.com.lorvidor.rd.android.scanner.v2.ZBar2ScannerActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ScannerOptionClickListener implements DialogInterface.OnClickListener {
    public final PixelDensityDialog dialog;
    public final int option;

    public ScannerOptionClickListener(PixelDensityDialog dialog, int option) {
        this.dialog = dialog;
        this.option = option;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        PixelDensityDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        ActivityCallback listener = dialog.listener;
        // The clicked index is ignored. Without a listener the click does nothing, and a listener
        // that is not a ZBar2ScannerActivity fails the cast. The option is stored before
        // applySelectedOption is called.
        if (listener != null) {
            ZBar2ScannerActivity activity = (ZBar2ScannerActivity) listener;
            activity.selectedOption = this.option;
            activity.applySelectedOption();
        }
    }
}
