package unnamed;

import android.content.DialogInterface;

import br.com.lorvidor.rd.android.scanner.v2.ZBar2ScannerActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog listener that stores its fixed option on the scanner activity and applies it. The clicked
 * index is ignored.
 */
public final class ScannerOptionClickListener implements DialogInterface.OnClickListener {
    public final PixelDensityDialog controller;
    public final int option;

    public ScannerOptionClickListener(PixelDensityDialog scannerController, int i) {
        this.controller = scannerController;
        this.option = i;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = PixelDensityDialog.initToken;
        PixelDensityDialog scannerController = this.controller;
        Intrinsics.checkNotNullParameter(scannerController, "this$0");
        // Nothing happens without a listener. Any listener other than a ZBar2ScannerActivity fails
        // the cast.
        ActivityCallback zBar2ScannerController = scannerController.listener;
        if (zBar2ScannerController != null) {
            ZBar2ScannerActivity activity = (ZBar2ScannerActivity) zBar2ScannerController;
            activity.selectedOption = this.option;
            activity.applySelectedOption();
        }
    }
}
