package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.PagamentoEscanear;

/**
 * The buttons of the ticket look-up. Kind 0: back (closes the screen). Kind 1: search by the typed
 * ticket number or plate; the button stays disabled until the search ends. Kind 2: scan.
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
                binding.searchButton.setEnabled(false);
                screen.searchTicket(binding.ticketField.getText().toString(), binding.plateField.getText().toString());
                return;
            default:
                return;
        }
    }
}
