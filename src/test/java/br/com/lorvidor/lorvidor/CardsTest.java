/*
 * Runs the card screen CadastroCartao the way a user would: the add button opens a dialog
 * fragment, its number field and brand spinner are filled and confirmed, and a row's delete button
 * removes a card. Adding runs as a background task whose result is posted to the main looper, so
 * addCard and the duplicate test poll with waitFor, while refusals need only one idle pass.
 * Persistence is checked by building a fresh activity, which must rebuild its list from default
 * shared preferences (key CARTOES), and by reading the activity's cartoes and tarefa fields
 * directly.
 */
package br.com.lorvidor.lorvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInTest;
import unnamed.AddCardDialogFragment;
import unnamed.R;

/** Saved credit cards, as a user runs them against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest extends StandInTest {
    @Test
    public void addedCardsAreListedAfterReopening() {
        ActivityController<CadastroCartao> controller = Robolectric.buildActivity(CadastroCartao.class).setup();
        addCard(controller.get(), "4111111111111111", "visa");
        addCard(controller.get(), "378282246310005", "amex");
        // The first instance is torn down, so the second one below can only show these cards if
        // they were written to storage, not kept in memory.
        controller.pause().stop().destroy();

        ListView list = Robolectric.buildActivity(CadastroCartao.class).setup().get().findViewById(R.id.listCartoes);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("**** **** **** 1111", rowText(list, 0));
        // The 15-digit amex number is expected in 4-4-4-3 groups with only its last four digits,
        // 0005, left readable.
        assertEquals("**** **** ***0 005", rowText(list, 1));
        assertEquals(R.drawable.bandeira_visa, iconOf(list, 0));
        assertEquals(R.drawable.bandeira_amex, iconOf(list, 1));
    }

    @Test
    public void deletedCardStaysDeleted() {
        // Seeds two cards in the stored JSON shape (masked number, brand, cartaoCriptografado), so
        // deletion can be tested without any add request.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("CARTOES",
                "[{\"cartao\":\"**** **** **** 1111\",\"bandeira\":\"visa\",\"cartaoCriptografado\":\"tk1\"},"
                        + "{\"cartao\":\"**** **** **** 4444\",\"bandeira\":\"mastercard\",\"cartaoCriptografado\":\"tk2\"}]").commit();
        ListView list = Robolectric.buildActivity(CadastroCartao.class).setup().get().findViewById(R.id.listCartoes);
        // getView with a null convertView inflates a fresh row bound to position 0, whose delete
        // button acts on the first card.
        list.getAdapter().getView(0, null, list).findViewById(R.id.botao_deletar).performClick();
        assertEquals(1, list.getAdapter().getCount());

        // A new activity rereads storage, so a count of 1 here proves the deletion was saved, not
        // only removed from the adapter.
        list = Robolectric.buildActivity(CadastroCartao.class).setup().get().findViewById(R.id.listCartoes);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("**** **** **** 4444", rowText(list, 0));
    }

    @Test
    public void emptyNumberIsRefusedBeforeAnyRequest() {
        CadastroCartao activity = Robolectric.buildActivity(CadastroCartao.class).setup().get();
        AlertDialog dialog = openAddDialog(activity);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(activity.getString(R.string.dialog_cartao_invalido), ShadowToast.getTextOfLatestToast());
        // A null tarefa shows that no background task was started, so the empty number was
        // rejected locally; the dialog stays open for correction.
        assertNull(activity.tarefa);
        assertTrue(dialog.isShowing());
        assertEquals(0, activity.cartoes.size());
    }

    @Test
    public void holderIsRequiredWhenAsked() {
        // With SOLICITAR_PORTADOR set, a number alone is not enough and the missing holder must be
        // refused first.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("SOLICITAR_PORTADOR", true).commit();
        CadastroCartao activity = Robolectric.buildActivity(CadastroCartao.class).setup().get();
        AlertDialog dialog = openAddDialog(activity);
        ((EditText) dialog.findViewById(R.id.editNumeroCartao)).setText("4111111111111111");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(activity.getString(R.string.dialog_portador_invalido), ShadowToast.getTextOfLatestToast());
        assertNull(activity.tarefa);
    }

    @Test
    public void sameCardTwiceIsSavedOnce() {
        CadastroCartao activity = Robolectric.buildActivity(CadastroCartao.class).setup().get();
        addCard(activity, "5555555555554444", "mastercard");
        AlertDialog dialog = openAddDialog(activity);
        ((EditText) dialog.findViewById(R.id.editNumeroCartao)).setText("5555555555554444");
        selectBrand(dialog, "mastercard");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait is on the toast, not the list size, because a duplicate leaves the size
        // unchanged and there is nothing else to wait for.
        waitFor(() -> activity.getString(R.string.dialog_cartao_cadastrado).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(1, activity.cartoes.size());
        assertFalse(dialog.isShowing());
    }

    private static AlertDialog openAddDialog(CadastroCartao activity) {
        activity.findViewById(R.id.btadicionar).performClick();
        idle();
        // The fragment is found only by this tag; if the tag used to show it differs, this returns
        // null and the next line throws.
        AddCardDialogFragment fragment = (AddCardDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("Adicionar Cart\u00e3o");
        return (AlertDialog) fragment.getDialog();
    }

    private static void selectBrand(AlertDialog dialog, String brand) {
        Spinner brands = dialog.findViewById(R.id.spinerBandeira);
        // Matches the spinner item's toString against the brand; with no match the selection
        // silently stays where it was.
        for (int i = 0; i < brands.getCount(); i++) {
            if (brand.equals(brands.getItemAtPosition(i).toString())) {
                brands.setSelection(i);
            }
        }
    }

    static void addCard(CadastroCartao activity, String number, String brand) {
        // The count before adding lets the wait detect exactly one new card and find it at index
        // before, which assumes new cards are appended.
        int before = activity.cartoes.size();
        AlertDialog dialog = openAddDialog(activity);
        ((EditText) dialog.findViewById(R.id.editNumeroCartao)).setText(number);
        selectBrand(dialog, brand);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.cartoes.size() == before + 1);
        assertEquals(brand, activity.cartoes.get(before).getBandeira());
    }

    private static String rowText(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.cartao_mascarado)).getText().toString();
    }

    private static int iconOf(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // Robolectric records which resource a drawable was created from, so the row's icon is
        // compared by resource id.
        return shadowOf(((ImageView) row.findViewById(R.id.imagem_bandeira)).getDrawable()).getCreatedFromResId();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background tasks post their results to it). */
    static void waitFor(BooleanSupplier condition) {
        // Gives the background task at most 10 s (10000 ms) before the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before the check lets results already posted to the main looper land, and the
            // condition is tested once more before the timeout is declared.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The 20 ms pause gives the background thread time to finish and post before the
                // next idle pass.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
