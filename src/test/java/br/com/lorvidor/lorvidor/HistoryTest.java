package br.com.lorvidor.lorvidor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StandInTest;
import unnamed.R;

/** The payment history against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends StandInTest {
    private static <A extends Activity> A next(Activity from, Class<A> type) throws InterruptedException {
        // Waits for the request the previous screen made and builds the target from its intent, so
        // extras such as the ticket carry over.
        return Robolectric.buildActivity(type, await(() -> shadowOf(from).getNextStartedActivityForResult()).intent)
                .setup().get();
    }

    /** The history screen once its list is loaded. */
    private static PagamentosEfetuados history() throws InterruptedException {
        PagamentosEfetuados screen = Robolectric.buildActivity(PagamentosEfetuados.class).setup().get();
        // The adapter is set only after the list has loaded, so waiting for it waits for the load.
        await(() -> screen.listPagamentos.getAdapter());
        return screen;
    }

    @Test
    public void aPaidTicketIsListedWithItsAmount() throws Exception {
        PagamentoEscanear search = Robolectric.buildActivity(PagamentoEscanear.class).setup().get();
        search.getBinding().ticketField.setText("100000000001");
        search.getBinding().searchButton.performClick();
        PagamentoTicket ticket = next(search, PagamentoTicket.class);
        ticket.continuarButton.performClick();
        PagamentoCartao card = next(ticket, PagamentoCartao.class);
        card.numberField.setText("4111111111111111");
        card.validityField.setText("12/2030");
        card.codeField.setText("123");
        card.confirmButton.performClick();
        next(card, PagamentoAprovado.class);

        PagamentosEfetuados screen = history();
        ListAdapter adapter = screen.listPagamentos.getAdapter();
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, screen.listPagamentos);
        assertEquals("Estacionamento Centro", text(row, R.id.garagem));
        assertEquals("Pagamento de Ticket", text(row, R.id.tipoPagamento));
        TableLayout table = row.findViewById(R.id.table);
        Map<String, String> details = new HashMap<>();
        // Each table row is a label cell and a value cell; they are collected into a map so the
        // checks do not depend on the order of the rows.
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow line = (TableRow) table.getChildAt(i);
            details.put(((TextView) line.getChildAt(0)).getText().toString(),
                    ((TextView) line.getChildAt(1)).getText().toString());
        }
        assertEquals("100000000001", details.get("Ticket:"));
        assertEquals("R$ 12,50", details.get("Valor Pago:"));
        assertEquals("200", details.get("S\u00e9rie RPS:"));

        // Restored from its saved state after the process was gone: the list is fetched again.
        PagamentosEfetuados.pagamentos.clear();
        // A non-null Bundle makes the screen start as if restoring saved state; with the static
        // list now empty, a count of 1 shows that the list was fetched again.
        PagamentosEfetuados restored = Robolectric.buildActivity(PagamentosEfetuados.class).setup(new Bundle()).get();
        assertEquals(1, await(() -> restored.listPagamentos.getAdapter()).getCount());
    }

    @Test
    public void withNoPaymentsTheListIsEmpty() throws Exception {
        assertEquals(0, history().listPagamentos.getAdapter().getCount());
    }

    @Test
    public void aFailedRequestShowsTheConnectionError() throws Exception {
        // Points the lorvidor.api property at port 1 on the loopback address, where the connection
        // is expected to be refused.
        System.setProperty("lorvidor.api", "http://127.0.0.1:1");
        PagamentosEfetuados screen = history();
        // A failed load still sets an adapter, empty, so history() returns and the list shows
        // nothing.
        assertEquals(0, screen.listPagamentos.getAdapter().getCount());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The error is read from the latest dialog's standard message view and compared with the
        // erro_10_msg string.
        assertEquals(screen.getString(R.string.erro_10_msg),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
