package br.com.lorvidor.lorvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import br.com.lorvidor.lorvidor.dialog.CartaoCadastradoDialogFragment;

import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInTest;
import unnamed.AppState;
import unnamed.R;

/** Credenciados against the server stand-in: register, add balance, statement, remove. */
@RunWith(RobolectricTestRunner.class)
public class CredenciadosTest extends StandInTest {
    /**
     * Every await in this class goes through this overload, so all of them pass 500 as the second
     * argument to StandInTest.await.
     */
    protected static <T> T await(Supplier<T> value) throws InterruptedException {
        return StandInTest.await(value, 500);
    }

    /** The screen that from started, shown. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
        // Fails at once if the screen started a different activity than the one the test expects
        // next.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The activity is built from the started intent itself, so its extras reach the new
        // screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Collects the text of every TextView below view, depth first, each followed by a newline;
     * buttons are TextViews, so their labels are included, and other views add nothing. A dialog
     * with a title and one message gives "title\nmessage\n".
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** The showing dialog whose text holds words. */
    private static AlertDialog dialogWith(String words) throws InterruptedException {
        return await(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Walks from the newest shown dialog back, so when an older dialog with the same words
            // is still showing, the most recent one is returned.
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog dialog = shown.get(i);
                if (dialog.isShowing() && text(dialog.getWindow().getDecorView()).contains(words)) {
                    return (AlertDialog) dialog;
                }
            }
            // No showing dialog holds the words yet, so the supplier yields null.
            return null;
        });
    }

    private static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted, such as the dialog's dismissal and its listener,
        // before the test looks again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The add screen, opened from the list (which loads the garages), with centro and number typed. */
    private static CredenciadoAdicionar addScreen(String matricula) throws InterruptedException {
        Credenciados list = Robolectric.buildActivity(Credenciados.class).setup().get();
        list.findViewById(R.id.btadicionar).performClick();
        CredenciadoAdicionar add = next(list, CredenciadoAdicionar.class);
        // Selects the spinner position whose garage key is centro; if no garage has that key, the
        // spinner keeps its default.
        for (int i = 0; i < AppState.session.garages.size(); i++) {
            if (AppState.session.garages.get(i).getKey().equals("centro")) {
                add.garageSpinner.setSelection(i);
            }
        }
        add.plateEdit.setText(matricula);
        return add;
    }

    private static String saved() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("VAR_CREDENCIADOS", null);
    }

    private static View row(Credenciados list, int position) {
        // A null convertView makes the adapter inflate a new row for that position, bound to the
        // current list.
        return list.credenciadosAdapter.getView(position, null, (ListView) list.findViewById(R.id.listCredenciados));
    }

    /** Types the password into the dialog that the look-up (or the statement button) opened. */
    private static void typePassword(String senha) throws InterruptedException {
        AlertDialog password = dialogWith("Digite sua Senha");
        ((EditText) password.findViewById(R.id.senha)).setText(senha);
        confirm(password);
    }

    /** Registers 1001 at centro with its password and opens the list, which then shows it. */
    private static Credenciados registered() throws InterruptedException {
        CredenciadoAdicionar add = addScreen("1001");
        // Clicking add first asks for the password, then, once it is accepted, shows the success
        // dialog.
        add.addButton.performClick();
        typePassword("segredo1");
        confirm(dialogWith("Cadastro efetuado!"));
        // After confirming success the add screen finishes, which callers rely on before opening a
        // fresh list.
        assertTrue(add.isFinishing());
        return Robolectric.buildActivity(Credenciados.class).setup().get();
    }

    /** The add-balance screen of the list's first row, its notices read, R$ 20,00 chosen. */
    private static CredenciadoAdicionarSaldo valuesScreen(Credenciados list) throws InterruptedException {
        row(list, 0).findViewById(R.id.botao_adicionar).performClick();
        CredenciadoAdicionarSaldo values = next(list, CredenciadoAdicionarSaldo.class);
        // The notice shown on opening is dismissed first so that later dialog lookups do not find
        // it.
        dialogWith("O crédito fica disponível em até 5 minutos.").dismiss();
        // Position 1 of the values spinner is the R$ 20,00 option with its bonus, as the next
        // assertion checks.
        values.valuesSpinner.setSelection(1);
        assertEquals("R$ 20,00 (+R$ 1,00 de bonus)", values.valuesSpinner.getSelectedItem().toString());
        return values;
    }

    @Test
    public void registerAddBalanceWithANewCardAndSeeTheStatement() throws Exception {
        Credenciados list = registered();
        assertEquals("Ana Pereira", ((TextView) row(list, 0).findViewById(R.id.nome_credenciado)).getText().toString());

        CredenciadoAdicionarSaldo values = valuesScreen(list);
        values.continueButton.performClick();
        CredenciadoAdicionarSaldoPagamento card = next(values, CredenciadoAdicionarSaldoPagamento.class);
        // The payment screen charges the base value only; the bonus is not part of the amount
        // paid.
        assertEquals("R$ 20,00", card.valueText.getText().toString());
        card.numberEdit.setText("4111111111111111");
        card.expiryEdit.setText("12/2030");
        card.cvvEdit.setText("123");
        card.confirmButton.performClick();
        PagamentoAprovado2 receipt = next(card, PagamentoAprovado2.class);
        // The new balance is the earlier R$ 13,30 plus R$ 20,00 and the R$ 1,00 bonus: 13,30 +
        // 21,00 = 34,30.
        assertTrue(((TextView) receipt.findViewById(R.id.editComprovante)).getText().toString().contains("Saldo: R$ 34,30"));

        // Reading the statement asks for the password again through the same dialog used when
        // registering.
        row(list, 0).findViewById(R.id.botao_consultar).performClick();
        typePassword("segredo1");
        CredenciadosExtrato statement = next(list, CredenciadosExtrato.class);
        assertEquals("R$ 34,30", ((TextView) statement.findViewById(R.id.valor)).getText().toString());
        ListView movements = statement.findViewById(R.id.list);
        View load = movements.getAdapter().getView(0, null, movements);
        assertEquals("Recarga", ((TextView) load.findViewById(R.id.movimento_tipo)).getText().toString());
        assertEquals("R$ 20,00", ((TextView) load.findViewById(R.id.movimento_valor)).getText().toString());
        assertEquals("R$ 34,30", ((TextView) load.findViewById(R.id.movimento_saldo)).getText().toString());
        // The balance before the load, in whole cents; the unconfirmed movement before it leaves it unchanged.
        View before = movements.getAdapter().getView(1, null, movements);
        assertEquals("Aguardando", ((TextView) before.findViewById(R.id.movimento_tipo)).getText().toString());
        assertEquals("R$ 13,30", ((TextView) before.findViewById(R.id.movimento_saldo)).getText().toString());
        assertEquals("R$ 13,30", ((TextView) movements.getAdapter().getView(2, null, movements)
                .findViewById(R.id.movimento_saldo)).getText().toString());
    }

    @Test
    public void addBalanceWithASavedCard() throws Exception {
        // A mastercard is saved first through the card screen's own flow, so the saved-card dialog
        // has one card to charge.
        CardsTest.addCard(Robolectric.buildActivity(CadastroCartao.class).setup().get(), "5555555555554444", "mastercard");
        CredenciadoAdicionarSaldo values = valuesScreen(registered());

        values.cardButton.performClick();
        CartaoCadastradoDialogFragment cards = await(() -> (CartaoCadastradoDialogFragment)
                values.getSupportFragmentManager().findFragmentByTag("Adicionar Saldo"));
        // Only the security code is typed; the card itself comes from the saved list.
        cards.editCodigo.setText("123");
        confirm((AlertDialog) cards.getDialog());

        PagamentoAprovado2 receipt = next(values, PagamentoAprovado2.class);
        assertTrue(((TextView) receipt.findViewById(R.id.editComprovante)).getText().toString().contains("Saldo: R$ 34,30"));
    }

    @Test
    public void aWrongPasswordIsRefusedAndNothingIsSaved() throws Exception {
        CredenciadoAdicionar add = addScreen("1001");
        add.addButton.performClick();
        typePassword("errada");

        // The refusal arrives as a dialog with this text; waiting for it also makes sure the
        // request has finished.
        dialogWith("Matrícula ou senha inválida");
        assertNull(saved());
        // The add screen stays open so the user can try again.
        assertFalse(add.isFinishing());
    }

    @Test
    public void anEmptyNumberAndADuplicateAreRefusedBeforeAnyRequest() throws Exception {
        // Seeds 1001 at centro as already stored, so the same number entered later counts as a
        // duplicate.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("VAR_CREDENCIADOS", "[{\"matricula\":\"1001\",\"nome\":\"Ana Pereira\","
                        + "\"garagem\":{\"key\":\"centro\",\"nome\":\"Estacionamento Centro\"}}]").commit();
        CredenciadoAdicionar add = addScreen("");
        // With the server stopped, any request made from here on would fail, so only checks made
        // before a request can pass.
        server.stop();

        add.addButton.performClick();
        dialogWith("Número da Matricula inválida!").dismiss();
        // Idling processes the dismissal before the number is changed and add is clicked again.
        shadowOf(Looper.getMainLooper()).idle();
        add.plateEdit.setText("1001");
        add.addButton.performClick();
        dialogWith("Usuário já cadastrado!").dismiss();
        // A request would have failed against the stopped server with "Oops!".
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // The add button is still enabled, which shows that no request was left in progress.
        assertTrue(add.addButton.isEnabled());
        // The latest dialog is still the duplicate notice, so no error dialog followed it.
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Usuário já cadastrado!"));
    }

    @Test
    public void withoutAPasswordTheFormRegistersOneThatThenAuthenticates() throws Exception {
        CredenciadoAdicionar add = addScreen("2002");
        add.addButton.performClick();
        confirm(dialogWith("Sem senha cadastrada!"));

        AlertDialog form = dialogWith("Cadastro");
        ((EditText) form.findViewById(R.id.cpf)).setText("52998224725");
        ((EditText) form.findViewById(R.id.senha)).setText("novasenha");
        ((EditText) form.findViewById(R.id.senha2)).setText("novasenha");
        ((EditText) form.findViewById(R.id.email)).setText("bruno@example.com");
        ((EditText) form.findViewById(R.id.placa)).setText("BRU2B22");
        // CPF, the password twice, e-mail and plate are all filled before confirming, so the form
        // is accepted.
        confirm(form);
        // Success is announced with the holder's name, and the form has closed by then.
        dialogWith("Senha cadastrada para Bruno Costa");
        assertFalse(form.isShowing());

        // The registration is tried again and now accepts the password just created.
        add.addButton.performClick();
        typePassword("novasenha");
        confirm(dialogWith("Cadastro efetuado!"));
        assertTrue(saved().contains("2002"));
    }

    @Test
    public void removeTakesTheCredenciadoOffTheSavedList() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("VAR_CREDENCIADOS", "[{\"matricula\":\"1001\",\"nome\":\"Ana Pereira\","
                        + "\"garagem\":{\"key\":\"centro\",\"nome\":\"Estacionamento Centro\"}}]").commit();
        Credenciados list = Robolectric.buildActivity(Credenciados.class).setup().get();
        assertEquals(1, list.credenciadosAdapter.getCount());

        row(list, 0).findViewById(R.id.botao_deletar).performClick();

        assertEquals(0, list.credenciadosAdapter.getCount());
        // Removing the last entry stores an empty JSON array rather than clearing the key, so
        // saved() returns "[]" and not null.
        assertEquals("[]", saved());
    }
}
