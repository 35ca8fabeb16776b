/*
 * Exercises Main's startup, its four service buttons, its options menu and the privacy-policy flow
 * under Robolectric, with answers coming from the server that StandInTest provides. Most tests
 * first write the accepted policy version into the default SharedPreferences. Storing 2 keeps Main
 * from opening the policy screen, while an unset value or 1 makes it open PoliticaPrivacidade for
 * version 2. Because the policy check answers asynchronously, policyRequest polls for the started
 * screen, and the Lotacao screen is awaited in the same way.
 */
package br.com.lorvidor.brasilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import br.com.lorvidor.lorvidor.CadastroCartao;
import br.com.lorvidor.lorvidor.CartoesDebito;
import br.com.lorvidor.lorvidor.Credenciados;
import br.com.lorvidor.lorvidor.Informacoes;
import br.com.lorvidor.lorvidor.Lotacao;
import br.com.lorvidor.lorvidor.PagamentoEscanear;
import br.com.lorvidor.lorvidor.PagamentosEfetuados;
import br.com.lorvidor.lorvidor.PoliticaPrivacidade;
import br.com.lorvidor.lorvidor.menu.Setup;
import br.com.lorvidor.lorvidor.objetos.EstatisticaSetor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import server.StandInTest;
import unnamed.MenuIds;

/**
 * Start, services menu and privacy policy, against the server stand-in. The first
 * test is the README's start command: it opens Main and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTest extends StandInTest {
    /**
     * Main and PoliticaPrivacidade use this same key, as the assertions show; writing it directly
     * decides whether the policy screen appears.
     */
    private static final String KEY = "POLITICA_VERSAO_PREF_KEY";
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The screen that Main's policy check opened, or null if none within the given 10 ms steps. */
    private static ShadowActivity.IntentForResult policyRequest(Main main, int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            // Idling runs the work posted to the main thread, including the policy answer's
            // callback, before the started activities are checked.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            if (started != null) {
                return started;
            }
            // Each step sleeps 10 ms, so 500 steps wait about five seconds and 200 about two.
            Thread.sleep(10);
        }
        return null;
    }

    /** The policy screen that a fresh Main opens, shown. */
    private static PoliticaPrivacidade policyScreen() throws InterruptedException {
        // 500 steps give the policy check about five seconds to answer.
        ShadowActivity.IntentForResult started = policyRequest(Robolectric.buildActivity(Main.class).setup().get(), 500);
        assertNotNull(started);
        assertEquals(PoliticaPrivacidade.class.getName(), started.intent.getComponent().getClassName());
        // The -1 default makes a missing VERSAO extra fail the assertion instead of passing
        // silently.
        assertEquals(2L, started.intent.getLongExtra("VERSAO", -1L));
        return Robolectric.buildActivity(PoliticaPrivacidade.class, started.intent).setup().get();
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible or gone view is skipped together with its whole subtree, so only texts a
        // user could see are collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void theAppStartsOnTheServicesMenu() throws InterruptedException {
        // Nothing is seeded here, so whatever the policy check opens is printed instead of
        // asserted.
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        List<String> shown = new ArrayList<>();
        collectTexts(main.getWindow().getDecorView(), shown);
        System.out.println("Main (" + main.getApplication().getClass().getSimpleName() + ") shows:");
        for (String text : shown) {
            System.out.println("  " + text);
        }
        Menu menu = shadowOf(main).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("  menu: " + menu.getItem(i).getTitle());
        }
        ShadowActivity.IntentForResult policy = policyRequest(main, 500);
        System.out.println("then opens: " + (policy == null ? "nothing"
                : policy.intent.getComponent().getShortClassName() + " (version " + policy.intent.getLongExtra("VERSAO", -1L) + ")"));

        // Main is expected to run under the app's Properties application class.
        assertTrue(main.getApplication() instanceof Properties);
        // Only the four service labels are asserted; the other printed texts are not checked.
        assertTrue(shown.containsAll(Arrays.asList(main.getString(R.string.pagar_ticket),
                main.getString(R.string.pagamentos_efetuados), main.getString(R.string.cartoes_credito),
                main.getString(R.string.cartoes_prepagos))));
    }

    @Test
    public void eachMenuButtonOpensItsScreenAndStaysOffUntilTheMenuReturns() {
        // With version 2 stored, no policy screen enters the started-activity queue, so
        // getNextStartedActivity below sees only the button launches.
        prefs().edit().putLong(KEY, 2L).apply();
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
        Main main = controller.get();
        View[] buttons = {main.payTicketButton, main.paidPaymentsButton, main.creditCardButton, main.prepaidCardButton};
        Class<?>[] screens = {PagamentoEscanear.class, PagamentosEfetuados.class, CadastroCartao.class, CartoesDebito.class};

        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            // The click disables the button immediately.
            assertFalse(buttons[i].isEnabled());
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Each launched screen is built with the intent Main sent, to show that it starts from
            // that intent.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup();
        }
        // Pausing and resuming Main must re-enable every button.
        controller.pause().resume();
        for (View button : buttons) {
            assertTrue(button.isEnabled());
        }
    }

    @Test
    public void theOptionsMenuOpensTheOtherScreensAndLotacaoWithTheGaragesSectors() throws Exception {
        prefs().edit().putLong(KEY, 2L).apply();
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // The lotacao item is checked by title here and clicked last, because its screen opens
        // only after an answer arrives.
        assertEquals(main.getString(R.string.lotacao), shadowOf(main).getOptionsMenu().findItem(MenuIds.menu_lotacao).getTitle());
        int[] items = {MenuIds.menu_credenciados, MenuIds.menu_informacoes, MenuIds.menu_configuracoes};
        Class<?>[] screens = {Credenciados.class, Informacoes.class, Setup.class};
        for (int i = 0; i < items.length; i++) {
            // These three items launch their screens at once, so the next started activity can be
            // read immediately.
            shadowOf(main).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        shadowOf(main).clickMenuItem(MenuIds.menu_lotacao);
        // Lotacao is started only after the server answers, so the intent is awaited instead of
        // read at once.
        Intent started = await(() -> shadowOf(main).getNextStartedActivity());
        GridView sectors = Robolectric.buildActivity(Lotacao.class, started).setup().get().findViewById(R.id.listLotacao);
        // The garage's statistics list two sectors.
        assertEquals(2, sectors.getCount());
        // Sector A of garage 1 has 2 spots and one car inside: ticket 100000000001, not yet paid.
        EstatisticaSetor sectorA = (EstatisticaSetor) sectors.getAdapter().getItem(0);
        assertEquals("A 2 1", sectorA.getNome() + " " + sectorA.getLotacaoMax() + " " + sectorA.getLotacaoCurr());
        // Passing a null convertView builds a fresh row, and its forecast text is checked by its
        // prefix only.
        View row = sectors.getAdapter().getView(0, null, sectors);
        assertTrue(((TextView) row.findViewById(R.id.previsao)).getText().toString().startsWith("Previsão para "));
    }

    @Test
    public void aNewPolicyIsShownAndAcceptingStoresItsVersionSoItIsNotShownAgain() throws Exception {
        PoliticaPrivacidade screen = policyScreen();
        String text = ((TextView) screen.findViewById(R.id.textoPolitica)).getText().toString();
        // The text is the assertion message, so a failure shows what the screen displayed.
        assertTrue(text, text.startsWith("Política de privacidade"));

        // Accepting must set RESULT_OK, finish the screen and store version 2.
        screen.findViewById(R.id.primaryButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        assertEquals(2L, prefs().getLong(KEY, -1L));

        // With version 2 stored, a new Main opens no policy within about two seconds of polling.
        assertNull(policyRequest(Robolectric.buildActivity(Main.class).setup().get(), 200));
    }

    @Test
    public void refusingANewerPolicyForgetsTheAcceptedVersionAndClosesTheApp() throws Exception {
        // An older accepted version (1) makes the version 2 policy appear again.
        prefs().edit().putLong(KEY, 1L).apply();
        PoliticaPrivacidade screen = policyScreen();

        screen.findViewById(R.id.secondaryButton).performClick();
        // Refusing removes the key entirely rather than leaving version 1 in place.
        assertFalse(prefs().contains(KEY));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noAnswerFromTheServerOpensNoPolicy() throws Exception {
        // With the server stopped the check gets no answer, so Main starts nothing within the
        // polling window.
        server.stop();
        assertNull(policyRequest(Robolectric.buildActivity(Main.class).setup().get(), 200));
    }
}
