package unnamed;

import android.view.View;

import androidx.fragment.app.SpecialEffectsController;

import java.util.ArrayList;

public final class DeferredRunnable implements Runnable {

    public final Object target, arg;
    public final int type;

    public DeferredRunnable(Object target, Object arg, int type) {
        this.target = target;
        this.arg = arg;
        this.type = type;
    }

    @Override
    public final void run() {
        // Type 0 passes the list and View.INVISIBLE to ViewUtils.setVisibility. Any other type
        // completes the operation in arg.
        switch (this.type) {
            case 0:
                ViewUtils.setVisibility((ArrayList) this.arg, View.INVISIBLE);
                return;
            default:
                ((SpecialEffectsController.Operation) this.arg).complete();
                return;
        }
    }
}
