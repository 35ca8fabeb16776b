/*
 * One listener class for the three look-up buttons, with the action fixed by kind; any kind other
 * than 0 or 1 acts as the scan button. The scan branch passes TicketValidator as both the
 * validator and the parser extra, so one object decides which codes are accepted and turns them
 * into the returned value.
 */
package unnamed;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;

import br.com.lorvidor.lorvidor.PagamentoEscanear;
import br.com.lorvidor.lorvidor.scanner.TicketValidator;
import br.com.lorvidor.rd.android.scanner.v2.ZBar2ScannerActivity;

/**
 * The buttons of the ticket look-up. Kind 0: back (closes the screen). Kind 1: search by the typed
 * ticket number or plate; the button stays disabled until the search ends. Kind 2: scan (the camera
 * permission first; the screen replays this click once it is granted); the code comes back in
 * PagamentoEscanear.onActivityResult.
 */
public final class ScanClickListener implements View.OnClickListener {
    public final PagamentoEscanear screen;
    public final int kind;

    public ScanClickListener(PagamentoEscanear screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                screen.finish();
                return;
            case 1:
                ScanViews binding = screen.getBinding();
                // Disabled before the search starts, so a second tap cannot start a parallel
                // search.
                binding.searchButton.setEnabled(false);
                screen.searchTicket(binding.ticketField.getText().toString(), binding.plateField.getText().toString());
                return;
            default:
                if (AppUtils.checkPermission(screen, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 0 lets the screen recognise this grant in its permission
                    // result. No scanner starts from this click.
                    ActivityCompat.requestPermissions(screen, new String[] {Manifest.permission.CAMERA}, 0);
                    return;
                }
                // The tapped view is the one disabled, so whichever button carries this listener
                // is the one locked while the scanner is open.
                view.setEnabled(false);
                // The option values are the extra keys the scanner reads. The result returns under
                // SCAN_REQUEST.
                screen.startActivityForResult(new Intent(screen, ZBar2ScannerActivity.class)
                        .putExtra(ScannerOption.VALUE_VALIDADOR.value, TicketValidator.INSTANCE)
                        .putExtra(ScannerOption.VALUE_PARSER.value, TicketValidator.INSTANCE), PagamentoEscanear.SCAN_REQUEST);
                return;
        }
    }
}
