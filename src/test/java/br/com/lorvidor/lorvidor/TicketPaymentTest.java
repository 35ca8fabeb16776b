/*
 * Pays tickets end to end under Robolectric: a ticket is looked up on PagamentoEscanear, opened on
 * PagamentoTicket, and paid on PagamentoCartao, with a saved card, or on the recurring screen,
 * ending on PagamentoAprovado. next() checks both the class and the request code of each start for
 * a result, so the codes 16, 22, 19 and 20 pin down which screen started which. Dialog fragments
 * are found by tag and confirmed with ok(), which idles the main looper so the click's effects are
 * in place before the next check. Document and person data kept on AppState.session and in saved
 * stores carry from one payment to the next.
 */
package br.com.lorvidor.lorvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;
import br.com.lorvidor.lorvidor.objetos.Cartao;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.StandInTest;
import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.App;
import unnamed.AppState;
import unnamed.R;

/** Paying a ticket as a user does, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TicketPaymentTest extends StandInTest {
    /** Starts the activity that from opened with requestCode. */
    @SuppressWarnings("unchecked")
    private static <A extends Activity> A next(Activity from, Class<A> type, int requestCode) throws InterruptedException {
        // The supplier is null until the activity has started something for a result.
        ShadowActivity.IntentForResult started = await(() -> shadowOf(from).getNextStartedActivityForResult());
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Looks the ticket up on the search screen and opens its payment screen. */
    private static PagamentoTicket lookUp(String number) throws InterruptedException {
        // Each look-up builds a fresh search screen, so a second look-up never depends on the
        // first screen's state.
        PagamentoEscanear search = Robolectric.buildActivity(PagamentoEscanear.class).setup().get();
        search.getBinding().ticketField.setText(number);
        search.getBinding().searchButton.performClick();
        return next(search, PagamentoTicket.class, 16);
    }

    /** The dialog fragment shown under tag, once shown. */
    private static DialogFragment dialog(FragmentActivity activity, String tag) throws InterruptedException {
        return await(() -> {
            DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            // A fragment counts only once its dialog exists and is showing, since
            // findFragmentByTag can return it before that.
            return fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing() ? fragment : null;
        });
    }

    private static void ok(DialogFragment fragment) {
        ((AlertDialog) fragment.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the click posted to the main thread, such as the dismissal and the next
        // screen or dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the message dialog shown over the screen (not its loading dialog). */
    private static String message(AppState screen) throws InterruptedException {
        Dialog dialog = await(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest != screen.progressDialog && latest.isShowing() ? latest : null;
        });
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Types a new card on PagamentoCartao, its expiry chosen in the picker, and confirms. */
    private static void payWithNewCard(PagamentoCartao screen, String number) throws InterruptedException {
        screen.numberField.setText(number);
        screen.validityField.performClick();
        // The picker is confirmed with its preset values, so the check is only on the MM/20YY
        // shape of what lands in the field.
        ok(dialog(screen, "Validade do Cart\u00e3o"));
        assertTrue(screen.validityField.getText().toString().matches("\\d\\d/20\\d\\d"));
        screen.codeField.setText("123");
        screen.confirmButton.performClick();
    }

    /** The receipt screen opened after a payment: its receipt text and ticket line. */
    private static PagamentoAprovado receipt(Activity payer, int requestCode) throws InterruptedException {
        // Every payment here is for ticket 100000000001, so the ticket line is always the
        // paid-ticket label followed by that number.
        PagamentoAprovado receipt = next(payer, PagamentoAprovado.class, requestCode);
        assertTrue(((TextView) receipt.findViewById(R.id.editComprovante)).getText().toString().contains("PAGAMENTO DE TICKET"));
        assertEquals(receipt.getString(R.string.ticket_pago) + " 100000000001",
                ((TextView) receipt.findViewById(R.id.textTicket)).getText().toString());
        return receipt;
    }

    @Test
    public void aNewCardPaysTheTicketAndTheReceiptClosesTheChain() throws Exception {
        PagamentoTicket ticket = lookUp("100000000001");
        // Continue opens the card screen with request 22, and that screen shows the ticket's
        // value.
        ticket.continuarButton.performClick();
        PagamentoCartao card = next(ticket, PagamentoCartao.class, 22);
        assertEquals("R$ 12.50", card.valueText.getText().toString());

        // After a new card is approved, the card screen starts the receipt with request 19.
        payWithNewCard(card, "4111111111111111");
        PagamentoAprovado receipt = receipt(card, 19);

        // "Finalizar" returns 9, which each screen passes back; the look-up gets 8.
        receipt.findViewById(R.id.btFinalizar).performClick();
        assertEquals(9, shadowOf(receipt).getResultCode());
        // The card screen passes the 9 on as its own result.
        shadowOf(card).receiveResult(receipt.getIntent(), 9, null);
        assertEquals(9, shadowOf(card).getResultCode());
        shadowOf(ticket).receiveResult(card.getIntent(), 9, null);
        // The ticket screen turns the 9 into 8 and finishes, and 8 is what the search screen takes
        // as paid.
        assertEquals(8, shadowOf(ticket).getResultCode());
        assertTrue(ticket.isFinishing());

        // Looking the same ticket up again shows it as paid, so the payment reached the server.
        PagamentoTicket again = lookUp("100000000001");
        assertEquals(again.getString(R.string.ticketpago), again.valorText.getText().toString());
    }

    @Test
    public void aSavedCardPaysForAPersonWhoseDataIsKept() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // One card is stored under CARTOES in the shape the card screen writes, so the saved-card
        // dialog lists exactly one entry.
        ArrayList<Cartao> cards = new ArrayList<>();
        cards.add(savedCard(context, "5555666677778884"));
        AppUtils.saveObject(context, cards, "CARTOES");

        PagamentoTicket ticket = lookUp("100000000001");
        // A formatted document with save checked: the saved-card button first opens the person
        // dialog under TAG_CARTAO_CADASTRADO for a name and an email.
        ticket.rpsEdit.setText("529.982.247-25");
        ticket.salvarCheck.setChecked(true);
        ticket.cartaoCadastradoButton.performClick();
        DialogFragment person = dialog(ticket, "TAG_CARTAO_CADASTRADO");
        ((EditText) person.getDialog().findViewById(R.id.cpfField)).setText("Ana Souza");
        ((EditText) person.getDialog().findViewById(R.id.emailField)).setText("ana@example.com");
        ok(person);

        // Once the person is confirmed, the saved-card dialog opens under Pagar Ticket, and only
        // the card's code needs typing.
        CartaoCadastradoDialogFragment saved = (CartaoCadastradoDialogFragment) dialog(ticket, "Pagar Ticket");
        assertEquals(1, saved.spinner.getCount());
        saved.editCodigo.setText("123");
        ok(saved);
        // A saved-card payment starts the receipt straight from the ticket screen with request 22.
        receipt(ticket, 22);

        // The document and its data were kept for the next payment.
        PagamentoTicket next = lookUp("100000000005");
        // Only remembered: a payment with the field left empty would send no one's data.
        assertNull(AppState.session.cpfData);
        // The saved document is filled in on the next ticket, and continuing brings the saved name
        // back in the TAG_CONTINUAR dialog.
        assertEquals("529.982.247-25", next.rpsEdit.getText().toString());
        next.continuarButton.performClick();
        Dialog again = dialog(next, "TAG_CONTINUAR").getDialog();
        assertEquals("Ana Souza", ((EditText) again.findViewById(R.id.cpfField)).getText().toString());
    }

    /** A card saved as the card screen saves it: masked, with the server's token. */
    private static Cartao savedCard(Context context, String number) throws Exception {
        String udid = AppUtils.getUdid(context);
        App app = (App) context;
        Map<String, String> body = new LinkedHashMap<>();
        body.put("numeroDoCartao", number);
        body.put("validade", "122030");
        body.put("portador", "");
        body.put("udid", udid);
        // The apiKey is a SHA1 of the expiry, the udid and the app's API secret joined in that
        // order, sent with the key id; the expiry 122030 matches the validade sent in the body.
        String url = "https://api.service.example/servicos/2/criptografarCartao?apiKey="
                + AppUtils.hash("122030" + udid + app.getApiSecret(), "SHA1") + "&apiKeyId=" + app.getApiKeyId();
        Cartao card = new Cartao();
        card.setCartao(AppUtils.formatCardNumber(number));
        card.setBandeira("Mastercard");
        // The server's reply message is JSON whose cartaoCriptografado value becomes the card's
        // token, stored beside the formatted number.
        card.setCartaoCriptografado(new JSONObject(ApiClient.post(url, body, null).getMensagem()).getString("cartaoCriptografado"));
        return card;
    }

    @Test
    public void aRefusedCardShowsTheServersMessage() throws Exception {
        PagamentoTicket ticket = lookUp("100000000001");
        ticket.continuarButton.performClick();
        PagamentoCartao card = next(ticket, PagamentoCartao.class, 22);

        // The server refuses this number, so its message shows and no receipt is started.
        payWithNewCard(card, "4000000000000002");
        assertEquals("Transa\u00e7\u00e3o n\u00e3o autorizada pela operadora do cart\u00e3o", message(card));
        assertNull(shadowOf(card).peekNextStartedActivityForResult());
        // Confirm stays enabled after the refusal, so the user can try again.
        assertTrue(card.confirmButton.isEnabled());
    }

    @Test
    public void aCompanysPostalCodeFillsItsAddress() throws Exception {
        PagamentoTicket ticket = lookUp("100000000001");
        // A company document makes continue open the company form instead of the person form.
        ticket.rpsEdit.setText("11.222.333/0001-81");
        ticket.continuarButton.performClick();
        DialogFragment company = dialog(ticket, "TAG_CONTINUAR");
        Dialog form = company.getDialog();

        ((EditText) form.findViewById(R.id.cep)).setText("01001-000");
        // The postal-code search fills street, state and city, and the await holds until the
        // street is no longer empty.
        form.findViewById(R.id.buttonCepSearch).performClick();
        EditText street = form.findViewById(R.id.endereco);
        await(() -> street.getText().length() > 0 ? street : null);
        assertEquals("SP", ((Spinner) form.findViewById(R.id.uf)).getSelectedItem().toString());
        assertEquals("S\u00e3o Paulo", ((Spinner) form.findViewById(R.id.cidade)).getSelectedItem().toString());

        // The form asks for what the look-up can't give, then hands the company data on.
        ok(company);
        assertNull(shadowOf(ticket).peekNextStartedActivityForResult());
        ((EditText) form.findViewById(R.id.razaoSocial)).setText("Loja Exemplo Ltda");
        ((EditText) form.findViewById(R.id.numero)).setText("100");
        ok(company);
        next(ticket, PagamentoCartao.class, 22);
        // The ibge value from the address look-up travels with the company data on
        // AppState.session.
        assertEquals("3550308", AppState.session.cnpjData.getDadosEndereco().getIbge());
    }

    @Test
    public void aBadDocumentGives7AndATicketWithNothingDueGives13() throws Exception {
        PagamentoTicket ticket = lookUp("100000000001");
        // An invalid document is caught on continue and shows error 7.
        ticket.rpsEdit.setText("123.456.789-00");
        ticket.continuarButton.performClick();
        assertEquals(ticket.getString(R.string.erro_7_msg), message(ticket));

        PagamentoTicket paid = lookUp("100000000002");
        // A paid ticket has nothing due, so the saved-card path shows error 13 and starts nothing.
        paid.cartaoCadastradoButton.performClick();
        assertEquals(paid.getString(R.string.erro_13_msg), message(paid));
        assertNull(shadowOf(paid).peekNextStartedActivityForResult());
    }

    @Test
    public void theRecurringPaymentPaysWithThePassword() throws Exception {
        // The recurring screen is built without an intent and still shows this ticket's value, so
        // it reads what the look-up left behind.
        lookUp("100000000001");
        PagamentoRecorrente recurring = Robolectric.buildActivity(PagamentoRecorrente.class).setup().get();
        assertEquals("R$ 12.50", recurring.valueText.getText().toString());

        recurring.passwordField.setText("4321");
        // Paying with the password starts the receipt with request 20.
        recurring.confirmButton.performClick();
        receipt(recurring, 20);
    }
}
