/*
 * Checks three screens that need no server. Informacoes loads the URL given in its extra into a
 * WebView and closes on back. Lotacao fills a grid from the sector list in EXTRA_ESTATISTICAS,
 * showing the forecast, the fill level and the free spots. Setup writes preferences that
 * PagamentoCartao and ZBar2ScannerActivity read when they are created, so each of those is built
 * only after the setting is changed.
 */
package br.com.lorvidor.lorvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.lorvidor.lorvidor.menu.Setup;
import br.com.lorvidor.lorvidor.objetos.EstatisticaSetor;
import br.com.lorvidor.rd.android.scanner.v2.ZBar2ScannerActivity;

import com.google.gson.reflect.TypeToken;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.GsonProvider;
import unnamed.R;

/** The information page, the occupancy grid and the settings with the number picker. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Test
    public void informacoesLoadsTheUrlOfItsExtraAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Informacoes.class)
                .putExtra("URL", "https://mall.example/lojas");
        Informacoes screen = Robolectric.buildActivity(Informacoes.class, intent).setup().get();
        // Robolectric's WebView shadow records the last URL passed to loadUrl, so nothing is
        // really fetched.
        assertEquals("https://mall.example/lojas", shadowOf(screen.webView).getLastLoadedUrl());

        screen.findViewById(R.id.btvoltar).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void lotacaoShowsEachSectorOfItsExtra() {
        // The sectors are parsed from JSON with single quotes and unquoted names, which Gson's
        // fromJson on a string accepts because it parses leniently.
        ArrayList<EstatisticaSetor> sectors = GsonProvider.gson.fromJson("["
                + "{nome:'Piso 1',lotacaoMax:50,lotacaoCurr:37,previsaoLotacao:'LOTADO',horarioPrevisao:'18:00'},"
                + "{nome:'Piso 2',lotacaoMax:20,lotacaoCurr:25,previsaoLotacao:'',horarioPrevisao:'20:00'}]",
                new TypeToken<ArrayList<EstatisticaSetor>>() {}.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Lotacao.class)
                .putExtra("EXTRA_ESTATISTICAS", sectors);
        Lotacao screen = Robolectric.buildActivity(Lotacao.class, intent).setup().get();
        // Advances the main looper's clock by 2 s so posted and delayed work runs and the grid has
        // laid out its children before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        GridView grid = screen.findViewById(R.id.listLotacao);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(2, adapter.getCount());
        // getChildAt reads the laid-out child views, not adapter rows, so this only works after
        // the idle pass above.
        View first = grid.getChildAt(0);
        assertEquals("Piso 1", text(first, R.id.setor));
        assertEquals("Previs\u00e3o para 18:00\nLotado.", text(first, R.id.previsao));
        // 37 of 50 taken: the level drawable is filled to 74% and the count ends at the 13 free spots.
        assertEquals(7400, ((ProgressBar) first.findViewById(R.id.progress_bar)).getBackground().getLevel());
        assertEquals("13", text(first, R.id.vagas_livres));
        // With 13 spots free the label is plural; with 0 the second sector below uses the
        // singular.
        assertEquals("Vagas\nLivres", text(first, R.id.vagas_texto));
        // Over capacity: no spot free. An empty forecast leaves the forecast line empty.
        View second = grid.getChildAt(1);
        assertEquals("Previs\u00e3o para 20:00\n.", text(second, R.id.previsao));
        // 25 taken of a maximum of 20 would be -5 free; the screen shows 0 instead.
        assertEquals("0", text(second, R.id.vagas_livres));
        assertEquals("Vaga\nLivre", text(second, R.id.vagas_texto));
    }

    @Test
    public void setupStoresWhatTheScreensThenRead() {
        Setup setup = Robolectric.buildActivity(Setup.class).setup().get();
        // SOLICITAR_PORTADOR (position 0) checked: the card screen asks for the holder.
        setup.getListView().performItemClick(null, 0, 0);
        PagamentoCartao card = Robolectric.buildActivity(PagamentoCartao.class).setup().get();
        // The holder field is visible only because the preference set above is read when this
        // screen is created.
        assertEquals(View.VISIBLE, card.holderField.getVisibility());

        // SCANNER_PIXEL_DENSITY (position 2): one step up from the default 1, then OK.
        setup.getListView().performItemClick(null, 2, 2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The increment button raises the value by one, from the default 1 to 2.
        dialog.findViewById(R.id.increment).performClick();
        assertEquals("2", text(dialog.findViewById(R.id.pref_num_picker), R.id.timepicker_input));
        // Pasted digits past what an int holds are refused like any number over the maximum.
        ((TextView) dialog.findViewById(R.id.timepicker_input)).append("99999999999");
        // After the rejected paste the field still holds 2, the value that was valid before.
        assertEquals("2", text(dialog.findViewById(R.id.pref_num_picker), R.id.timepicker_input));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the OK handler's posted work so the value is stored before the scanner
        // screen is built.
        shadowOf(Looper.getMainLooper()).idle();

        // create() alone is enough for the scanner activity to read the stored density, without
        // starting or resuming it.
        assertEquals(2, Robolectric.buildActivity(ZBar2ScannerActivity.class).create().get().pixelDensity);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
