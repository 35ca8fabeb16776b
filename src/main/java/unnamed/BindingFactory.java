/*
 * Lazy initializer that inflates ScanViews for PagamentoEscanear with the activity's own layout
 * inflater.
 */
package unnamed;

import br.com.lorvidor.lorvidor.PagamentoEscanear;

import kotlin.jvm.functions.Function0;

/**
 * Builds the views of a screen when they are first needed (the initializer of its lazy binding).
 * Kind 1: the ticket look-up's ScanViews.
 */
public final class BindingFactory implements Function0<Object> {
    public final PagamentoEscanear activity;
    public final int kind;

    public BindingFactory(PagamentoEscanear activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Each call inflates a fresh set of views; the kind field plays no part in the result.
        return ScanViews.inflate(activity.getLayoutInflater());
    }
}
