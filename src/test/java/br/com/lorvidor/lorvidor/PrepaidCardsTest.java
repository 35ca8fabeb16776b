/*
 * Drives the prepaid-card screens through their own buttons under Robolectric: adding a card,
 * recharging it with a new or a saved payment card, scanning its number, checking the document and
 * deleting a card. Each step taps a view, and then next() waits for the activity that screen
 * started, checks its class and builds it from the started intent, so the screens chain as they
 * would on a device. Saved prepaid cards live in the default SharedPreferences under
 * CARTOESPREPAGO, and several tests seed that key with NORTE_CARD before building CartoesDebito so
 * its list has one row. Each screen is built on its own controller, so results are passed back by
 * hand through receiveResult.
 */
package br.com.lorvidor.lorvidor;

import static br.com.lorvidor.lorvidor.CardsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;
import br.com.lorvidor.lorvidor.objetos.Garagem;
import br.com.lorvidor.rd.android.scanner.ZBarScannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.StandInTest;
import unnamed.AppState;
import unnamed.CpfDialogFragment;
import unnamed.ExpiryDatePickerDialog;
import unnamed.R;

/** Prepaid cards, as a user runs them against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrepaidCardsTest extends StandInTest {
    /**
     * One saved prepaid card as a JSON array, in the shape the list reads from CARTOESPREPAGO:
     * card number, holder, and a garage with a key, a name and an empty logo link.
     */
    private static final String NORTE_CARD = "[{\"cartao\":\"600100200301\",\"titular\":\"Jo\u00e3o Lima\","
            + "\"garagem\":{\"key\":\"norte\",\"nome\":\"Garagem Shopping Norte\",\"logoLink\":\"\"}}]";

    @Test
    public void addedCardIsRechargedWithANewCardAndItsBalanceRises() {
        // setup() runs the activity through create, start and resume, so the list is showing
        // before add is tapped; the controller is kept so the list can be paused and resumed
        // later.
        ActivityController<CartoesDebito> controller = Robolectric.buildActivity(CartoesDebito.class).setup();
        CartoesDebito list = controller.get();
        CartoesDebitoAdicionarCartao add = addCard(list, "centro", "600100200300");
        // Adding goes through the server, so the test waits for the add screen to finish before it
        // looks at the list again.
        waitFor(add::isFinishing);
        // The test relies on a pause and resume of the list to bring the newly added card into row
        // 0.
        controller.pause().resume();
        // The garage was chosen by key and the holder name was never typed, so both names come
        // back with the card that the number identifies.
        assertEquals("Estacionamento Centro", rowText(list, 0, R.id.nome_garagem));
        assertEquals("Maria Souza", rowText(list, 0, R.id.nome_titular));

        // The recharge screen opens from the first row, and continue with the amount spinner
        // untouched leads to the card form at the default amount, R$ 10,00 as asserted below.
        CartoesDebitoAdicionarSaldo recharge = rechargeScreen(list);
        recharge.findViewById(R.id.btContinuar).performClick();
        CartoesDebitoAdicionarSaldoCartao form = next(recharge, CartoesDebitoAdicionarSaldoCartao.class);
        assertEquals("R$ 10,00", ((TextView) form.findViewById(R.id.textValor)).getText().toString());
        ((EditText) form.findViewById(R.id.editNumero)).setText("4111111111111111");
        // The expiry is chosen in the picker rather than typed: month 12 and year 30 come back in
        // the field as 12/2030.
        pickExpiry(form, 12, 30);
        assertEquals("12/2030", ((EditText) form.findViewById(R.id.editValidade)).getText().toString());
        ((EditText) form.findViewById(R.id.editCod)).setText("123");
        // Confirming sends the payment, and the receipt screen is started only if it is approved.
        form.findViewById(R.id.btConfirmar).performClick();

        // The receipt ends its ticket line with the recharged card's number and states the balance
        // after the recharge.
        CartoesDebitoPagamentoAprovado receipt = next(form, CartoesDebitoPagamentoAprovado.class);
        assertTrue(text(receipt, R.id.textTicket).endsWith("600100200300"));
        assertTrue(text(receipt, R.id.editComprovante).contains("Novo saldo: R$ 35,50"));
        // Finalizar sets result 9, and each earlier screen that receives 9 finishes, so the chain
        // closes back down to the list.
        receipt.findViewById(R.id.btFinalizar).performClick();
        assertEquals(9, shadowOf(receipt).getResultCode());
        // The form gets the 9 through the intent it started for a result, and finishing on that
        // result is what closes it.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, 9, null);
        assertTrue(form.isFinishing());
        // A fresh intent naming the card form is enough for the recharge screen to take the 9 and
        // finish.
        shadowOf(recharge).receiveResult(new Intent(recharge, CartoesDebitoAdicionarSaldoCartao.class), 9, null);
        assertTrue(recharge.isFinishing());

        // The balance query on the row shows the server's balance in a dialog; matching the exact
        // text shows that the recharge reached the server.
        rowButton(list, 0, R.id.botao_consultar);
        waitFor(() -> messageOf(ShadowDialog.getLatestDialog()).equals("Saldo do cart\u00e3o: R$ 35,50"));

        // The payment history lists the recharge under its garage.
        PagamentosEfetuados history = Robolectric.buildActivity(PagamentosEfetuados.class).setup().get();
        // The history's adapter stays null until its data is loaded, so the wait is for the
        // adapter itself.
        waitFor(() -> history.listPagamentos.getAdapter() != null);
        assertEquals(1, history.listPagamentos.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, so its text can be read without
        // the list being laid out.
        View row = history.listPagamentos.getAdapter().getView(0, null, history.listPagamentos);
        assertEquals("Carga de Cart\u00e3o Pr\u00e9-pago", ((TextView) row.findViewById(R.id.tipoPagamento)).getText().toString());
        assertEquals("Estacionamento Centro", ((TextView) row.findViewById(R.id.garagem)).getText().toString());
    }

    @Test
    public void rechargeWithASavedCard() {
        // A payment card is registered through the card screen first and the prepaid card is then
        // seeded, so the recharge has both a saved card to pay with and a row to recharge.
        CardsTest.addCard(Robolectric.buildActivity(CadastroCartao.class).setup().get(), "5555555555554444", "mastercard");
        prefs().edit().putString("CARTOESPREPAGO", NORTE_CARD).commit();
        CartoesDebito list = Robolectric.buildActivity(CartoesDebito.class).setup().get();

        CartoesDebitoAdicionarSaldo recharge = rechargeScreen(list);
        ((Spinner) recharge.findViewById(R.id.spinnerValores)).setSelection(1);
        // Spinner position 1 picks the second amount; the saved-card button then opens the
        // saved-card dialog under the tag Adicionar Saldo.
        recharge.findViewById(R.id.btCartaoCadastrado).performClick();
        // The dialog fragment is added after its transaction is committed, so it is looked up only
        // once the wait sees it.
        waitFor(() -> recharge.getSupportFragmentManager().findFragmentByTag("Adicionar Saldo") != null);
        CartaoCadastradoDialogFragment cards = (CartaoCadastradoDialogFragment)
                recharge.getSupportFragmentManager().findFragmentByTag("Adicionar Saldo");
        ((AlertDialog) cards.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Paying with a saved card skips the card form: the receipt is started straight from the
        // recharge screen.
        CartoesDebitoPagamentoAprovado receipt = next(recharge, CartoesDebitoPagamentoAprovado.class);
        assertTrue(text(receipt, R.id.textTicket).endsWith("600100200301"));
        assertTrue(text(receipt, R.id.editComprovante).contains("Novo saldo: R$ 20,00"));
    }

    @Test
    public void scannedCodeBecomesTheCardNumber() {
        // Camera permission is granted up front so that the scan button can start the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CartoesDebito list = Robolectric.buildActivity(CartoesDebito.class).setup().get();
        list.findViewById(R.id.btadicionar).performClick();
        CartoesDebitoAdicionarCartao add = next(list, CartoesDebitoAdicionarCartao.class);
        add.findViewById(R.id.btEscanear).performClick();

        // The scanner is started for a result, and its intent is handed back with RESULT_OK and
        // the code under SCAN_RESULT, which lands in the number field.
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(ZBarScannerActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "600100200300"));
        assertEquals("600100200300", ((EditText) add.findViewById(R.id.numeroCartao)).getText().toString());
        // The scan button is enabled again once the scan result is back.
        assertTrue(add.findViewById(R.id.btEscanear).isEnabled());
    }

    @Test
    public void documentIsCheckedAndItsDataGoesWithTheRecharge() {
        prefs().edit().putString("CARTOESPREPAGO", NORTE_CARD).commit();
        CartoesDebitoAdicionarSaldo recharge = rechargeScreen(Robolectric.buildActivity(CartoesDebito.class).setup().get());
        EditText document = recharge.findViewById(R.id.editRPS);
        // This document fails the check: continue shows error 7 and starts no screen.
        document.setText("12345678900");
        recharge.findViewById(R.id.btContinuar).performClick();
        waitFor(() -> messageOf(ShadowDialog.getLatestDialog()).equals(recharge.getString(R.string.erro_7_msg)));
        assertNull(shadowOf(recharge).peekNextStartedActivity());

        // This document passes, so continue opens the person dialog under TAG_CONTINUAR, where a
        // name is typed.
        document.setText("52998224725");
        recharge.findViewById(R.id.btContinuar).performClick();
        waitFor(() -> recharge.getSupportFragmentManager().findFragmentByTag("TAG_CONTINUAR") != null);
        AlertDialog cpf = (AlertDialog) ((CpfDialogFragment) recharge.getSupportFragmentManager()
                .findFragmentByTag("TAG_CONTINUAR")).getDialog();
        ((EditText) cpf.findViewById(R.id.cpfField)).setText("Maria Souza");
        cpf.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        next(recharge, CartoesDebitoAdicionarSaldoCartao.class);
        // The document and the name from the dialog are both kept on AppState.session for the
        // payment that follows.
        assertEquals("52998224725", AppState.session.cpfCnpj);
        assertEquals("Maria Souza", AppState.session.cpfData.getNome());
    }

    @Test
    public void unknownCardIsRefused() {
        CartoesDebito list = Robolectric.buildActivity(CartoesDebito.class).setup().get();
        // This number is refused: the wait below needs a showing dialog with error 16, so an
        // earlier dismissed dialog cannot satisfy it.
        CartoesDebitoAdicionarCartao add = addCard(list, "centro", "600100200399");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && messageOf(ShadowDialog.getLatestDialog()).equals(add.getString(R.string.erro_16_msg)));

        // After the refusal the add screen stays open, its card list stays empty and nothing is
        // written under CARTOESPREPAGO.
        assertFalse(add.isFinishing());
        assertEquals(0, add.cartoes.size());
        assertNull(prefs().getString("CARTOESPREPAGO", null));
    }

    @Test
    public void refusedPaymentShowsTheServersMessage() {
        prefs().edit().putString("CARTOESPREPAGO", NORTE_CARD).commit();
        CartoesDebito list = Robolectric.buildActivity(CartoesDebito.class).setup().get();
        CartoesDebitoAdicionarSaldo recharge = rechargeScreen(list);
        // Continue with the document left empty goes straight on to the card form.
        recharge.findViewById(R.id.btContinuar).performClick();
        CartoesDebitoAdicionarSaldoCartao form = next(recharge, CartoesDebitoAdicionarSaldoCartao.class);
        ((EditText) form.findViewById(R.id.editNumero)).setText("4000000000000002");
        ((EditText) form.findViewById(R.id.editValidade)).setText("12/2030");
        // Here the expiry is typed directly, skipping the picker, and the server refuses this card
        // number with the message checked below.
        form.findViewById(R.id.btConfirmar).performClick();

        waitFor(() -> messageOf(ShadowDialog.getLatestDialog()).equals("Transa\u00e7\u00e3o n\u00e3o autorizada pela operadora do cart\u00e3o"));
        // A refused payment starts no receipt.
        assertNull(shadowOf(form).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();
        // The confirm button is expected to come back enabled once the message is dismissed,
        // letting the user try again.
        waitFor(() -> form.findViewById(R.id.btConfirmar).isEnabled());
    }

    @Test
    public void deletedCardStaysDeleted() {
        prefs().edit().putString("CARTOESPREPAGO", NORTE_CARD).commit();
        ActivityController<CartoesDebito> controller = Robolectric.buildActivity(CartoesDebito.class).setup();
        // Deleting row 0 must hold across a resume and also across a new activity, which reads the
        // stored list again.
        rowButton(controller.get(), 0, R.id.botao_deletar);
        controller.pause().resume();
        assertEquals(0, list(controller.get()).getAdapter().getCount());

        // Destroying the first list and building a second proves the deletion was written to
        // storage, not only dropped from the adapter.
        controller.pause().stop().destroy();
        assertEquals(0, list(Robolectric.buildActivity(CartoesDebito.class).setup().get()).getAdapter().getCount());
    }

    /**
     * Opens the add screen from the list, selects the garage whose key is garageKey, types the
     * number and taps add, then returns without waiting, so callers wait for whatever outcome they
     * expect.
     */
    private static CartoesDebitoAdicionarCartao addCard(CartoesDebito list, String garageKey, String number) {
        list.findViewById(R.id.btadicionar).performClick();
        CartoesDebitoAdicionarCartao add = next(list, CartoesDebitoAdicionarCartao.class);
        Spinner garages = add.findViewById(R.id.spinnerGaragens);
        // The loop does not stop at the first match, so with duplicate keys the last one is
        // selected, and with no match the spinner keeps its default.
        for (int i = 0; i < garages.getCount(); i++) {
            if (((Garagem) garages.getItemAtPosition(i)).getKey().equals(garageKey)) {
                garages.setSelection(i);
            }
        }
        ((EditText) add.findViewById(R.id.numeroCartao)).setText(number);
        add.findViewById(R.id.btAdicionar).performClick();
        return add;
    }

    /** The recharge button of the first row, then the recharge screen it opens. */
    private static CartoesDebitoAdicionarSaldo rechargeScreen(CartoesDebito list) {
        rowButton(list, 0, R.id.botao_adicionar);
        return next(list, CartoesDebitoAdicionarSaldo.class);
    }

    /**
     * Opens the picker by tapping the expiry field, sets its month and year fields, confirms it,
     * and waits until the field holds text, so callers can read the field straight away.
     */
    private static void pickExpiry(CartoesDebitoAdicionarSaldoCartao form, int month, int year) {
        form.findViewById(R.id.editValidade).performClick();
        // The picker is a dialog fragment shown under the tag Validade do Cartão once its
        // transaction runs.
        waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("Validade do Cart\u00e3o") != null);
        ExpiryDatePickerDialog picker = (ExpiryDatePickerDialog) form.getSupportFragmentManager()
                .findFragmentByTag("Validade do Cart\u00e3o");
        picker.monthField.setCurrentValue(month);
        picker.yearField.setCurrentValue(year);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ((EditText) form.findViewById(R.id.editValidade)).length() > 0);
    }

    /** Waits for the activity that from starts, checks its class and opens it as Android would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // peek leaves the intent queued, so the get on the next line still finds the same one.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building the activity from the started intent keeps its extras, as a real start would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ListView list(CartoesDebito activity) {
        return activity.findViewById(R.id.listCartoes);
    }

    /**
     * The row is inflated fresh with no convertView, so the click has an effect only where the
     * adapter sets the button's listener inside getView.
     */
    private static void rowButton(CartoesDebito activity, int position, int button) {
        ListView list = list(activity);
        list.getAdapter().getView(position, null, list).findViewById(button).performClick();
    }

    private static String rowText(CartoesDebito activity, int position, int view) {
        ListView list = list(activity);
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(view)).getText().toString();
    }

    private static String text(Activity activity, int view) {
        return ((TextView) activity.findViewById(view)).getText().toString();
    }

    /**
     * Returns an empty string rather than null when there is no dialog or no message view, so wait
     * conditions can call equals before any dialog appears.
     */
    private static String messageOf(Dialog dialog) {
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /**
     * The application's default preferences, the store that holds CARTOESPREPAGO.
     */
    private static android.content.SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }
}
