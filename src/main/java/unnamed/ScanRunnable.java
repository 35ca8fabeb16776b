/*
 * Launches the v1 ZBar scanner with request code 0. It disables the scan button first, so a second
 * scanner cannot be opened while one is running. Being a Runnable, it can be posted or run
 * directly.
 */
package unnamed;

import android.content.Intent;

import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarCartao;
import br.com.lorvidor.rd.android.scanner.ZBarScannerActivity;

/**
 * Opens the barcode scanner for the prepaid card number; its result comes back to the screen's
 * onActivityResult, which enables the scan button again.
 */
public final class ScanRunnable implements Runnable {
    public final CartoesDebitoAdicionarCartao activity;

    public ScanRunnable(CartoesDebitoAdicionarCartao activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.btnEscanear.setEnabled(false);
        activity.startActivityForResult(new Intent(activity, ZBarScannerActivity.class), 0);
    }
}
