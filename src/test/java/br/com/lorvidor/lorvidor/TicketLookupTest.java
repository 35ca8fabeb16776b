/*
 * Exercises the ticket search screen, PagamentoEscanear, and the ticket screen it opens, for a
 * typed number, a typed plate, an opening link and a scanned code, plus the errors for empty
 * input, an unknown ticket and a stopped server. search() fills the binding's fields and taps
 * search, and ticketScreen() waits for the start for a result with request 16 and builds
 * PagamentoTicket from that intent. dialogMessage() waits for a showing dialog that is not the
 * screen's progressDialog, because the loading dialog shows first and would otherwise be the one
 * read.
 */
package br.com.lorvidor.lorvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import br.com.lorvidor.rd.android.scanner.v2.ZBar2ScannerActivity;
import server.StandInTest;
import unnamed.AppUtils;
import unnamed.CnpjHolder;
import unnamed.R;

/** Ticket look-up and the ticket screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TicketLookupTest extends StandInTest {
    /**
     * A null intent builds the screen as a plain launch; a link intent makes the screen search at
     * once.
     */
    private static PagamentoEscanear open(Intent intent) {
        return Robolectric.buildActivity(PagamentoEscanear.class, intent).setup().get();
    }

    private static PagamentoEscanear search(String ticket, String plate) {
        PagamentoEscanear screen = open(null);
        screen.getBinding().ticketField.setText(ticket);
        screen.getBinding().plateField.setText(plate);
        screen.getBinding().searchButton.performClick();
        return screen;
    }

    /**
     * Fixes the second argument of StandInTest.await at 500 for every wait in this class; the
     * suppliers here return null until they are ready, and the first non-null value is used.
     */
    protected static <T> T await(Supplier<T> value) throws InterruptedException {
        return StandInTest.await(value, 500);
    }

    /** The PagamentoTicket that the search opened (request 16), shown. */
    private static PagamentoTicket ticketScreen(PagamentoEscanear screen) throws InterruptedException {
        // The supplier is null until the search has started something, and 16 is the request code
        // the search uses for the ticket screen.
        ShadowActivity.IntentForResult started = await(() -> shadowOf(screen).getNextStartedActivityForResult());
        assertEquals(16, started.requestCode);
        assertEquals(PagamentoTicket.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(PagamentoTicket.class, started.intent).setup().get();
    }

    /** The text of the message dialog the screen shows (not its loading dialog). */
    private static String dialogMessage(PagamentoEscanear screen) throws InterruptedException {
        Dialog dialog = await(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest != screen.progressDialog && latest.isShowing() ? latest : null;
        });
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aTypedNumberOpensTheTicketWithTheServersValuesAndPayingClearsIt() throws Exception {
        PagamentoEscanear screen = search("100000000005", "");
        PagamentoTicket ticket = ticketScreen(screen);

        assertEquals("100000000005", ticket.ticketText.getText().toString());
        assertEquals("Park Aeroporto", ticket.garagemText.getText().toString());
        assertEquals("R$ 25.00", ticket.valorText.getText().toString());
        // The stay is shown as hours and two-digit minutes, with a day count in front only when
        // there are days, so the pattern accepts both forms without pinning a time.
        assertTrue(ticket.permanenciaText.getText().toString().matches("(\\d+d )?\\d+h \\d\\dmin"));
        assertEquals(View.VISIBLE, ticket.imagemView.getVisibility());

        // The payment chain ends with result 8: the number is cleared for the next ticket.
        shadowOf(screen).receiveResult(ticket.getIntent(), 8, null);
        assertEquals("", screen.getBinding().ticketField.getText().toString());
    }

    @Test
    public void aTypedPlateIsMaskedAndOpensItsTicketWithTheSavedDocument() throws Exception {
        // A document saved beforehand is filled into the ticket screen's document field.
        AppUtils.saveCnpjHolder(RuntimeEnvironment.getApplication(),
                new CnpjHolder("52998224725", null, null));
        PagamentoEscanear screen = search("", "abc1d23");
        // The plate is masked as it is typed: abc1d23 keeps its case and gains a hyphen after the
        // first three characters.
        assertEquals("abc-1d23", screen.getBinding().plateField.getText().toString());
        PagamentoTicket ticket = ticketScreen(screen);

        assertEquals("100000000001", ticket.ticketText.getText().toString());
        assertEquals("Estacionamento Centro", ticket.garagemText.getText().toString());
        assertEquals("R$ 12.50", ticket.valorText.getText().toString());
        assertEquals("52998224725", ticket.rpsEdit.getText().toString());
    }

    @Test
    public void aLinkWithTheTicketNumberSearchesAtOnce() throws Exception {
        // The ticket number comes from the link's numeroTicket query parameter, so no field is
        // typed and no button is pressed.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.service.example/ticket?numeroTicket=100000000004"));
        PagamentoTicket ticket = ticketScreen(open(link));

        assertEquals("100000000004", ticket.ticketText.getText().toString());
        assertEquals("Garagem Shopping Norte", ticket.garagemText.getText().toString());
    }

    @Test
    public void theScanButtonOpensTheScannerAndTheScannedTicketIsLookedUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        PagamentoEscanear screen = open(null);
        // On this screen the confirm button is the one that opens the scanner.
        screen.getBinding().confirmButton.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ZBar2ScannerActivity.class.getName(), scan.intent.getComponent().getClassName());

        // The scanned code is looked up at once and leads to the same ticket screen as a typed
        // number.
        shadowOf(screen).receiveResult(scan.intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "100000000004"));
        assertEquals("Garagem Shopping Norte", ticketScreen(screen).garagemText.getText().toString());
    }

    @Test
    public void aPaidTicketAndATicketWithoutFareSayWhyNothingIsDue() throws Exception {
        // For a paid ticket, and for one with no fare, the value field shows a reason string
        // instead of an amount.
        PagamentoTicket paid = ticketScreen(search("100000000002", ""));
        assertEquals(paid.getString(R.string.ticketpago), paid.valorText.getText().toString());

        PagamentoTicket free = ticketScreen(search("100000000003", ""));
        assertEquals(free.getString(R.string.ticket_sem_tarifa), free.valorText.getText().toString());
    }

    @Test
    public void nothingTypedShowsError14WithoutARequest() throws Exception {
        // With both fields empty no request is made: error 14 shows and nothing is started.
        PagamentoEscanear screen = search("", "");

        assertEquals(screen.getString(R.string.erro_14_msg), dialogMessage(screen));
        assertNull(shadowOf(screen).peekNextStartedActivityForResult());
        // Closing the message gives the search button back.
        ShadowDialog.getLatestDialog().dismiss();
        // Idling the main looper runs the work queued by the dismissal before the button is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getBinding().searchButton.isEnabled());
    }

    @Test
    public void anUnknownTicketShowsTheServersMessage() throws Exception {
        PagamentoEscanear screen = search("999999999999", "");

        // The message is the server's own text for an unknown number, not a string from the app's
        // resources.
        assertEquals("Ticket não encontrado", dialogMessage(screen));
        assertNull(shadowOf(screen).peekNextStartedActivityForResult());
    }

    @Test
    public void noConnectionShowsError10() throws Exception {
        // Stopping the inherited server makes the request fail, which the screen reports as error
        // 10.
        server.stop();
        PagamentoEscanear screen = search("100000000001", "");

        assertEquals(screen.getString(R.string.erro_10_msg), dialogMessage(screen));
    }
}
