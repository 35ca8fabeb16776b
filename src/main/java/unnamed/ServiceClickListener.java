/*
 * Maps a menu button's index to the screen it launches, with one listener class shared by all four
 * buttons.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import br.com.lorvidor.brasilia.Main;
import br.com.lorvidor.lorvidor.CadastroCartao;
import br.com.lorvidor.lorvidor.CartoesDebito;
import br.com.lorvidor.lorvidor.PagamentoEscanear;
import br.com.lorvidor.lorvidor.PagamentosEfetuados;

/**
 * One of Main's four menu buttons. The click disables the button, so that a second tap opens
 * nothing (Main.onResume enables it again), and opens the screen of its index: 0 ticket look-up,
 * 1 payments made, 2 saved credit cards, 3 prepaid cards.
 */
public final class ServiceClickListener implements View.OnClickListener {
    /**
     * The order must match the index each button is given; an index outside 0..3 throws
     * ArrayIndexOutOfBoundsException on click.
     */
    private static final Class<?>[] SCREENS = {
        PagamentoEscanear.class, PagamentosEfetuados.class, CadastroCartao.class, CartoesDebito.class
    };

    public final Main activity;
    public final int index;

    public ServiceClickListener(Main activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // The button is disabled before the launch, so it can't fire again while the new screen
        // opens.
        v.setEnabled(false);
        activity.startActivity(new Intent(activity, SCREENS[index]));
    }
}
