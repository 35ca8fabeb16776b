/*
 * Wraps a call to a dispatcher's updateEnabledCallbacks as a zero-argument Kotlin function value,
 * so it can be passed wherever a Function0 is expected.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

public final class EnabledCallbacksUpdater extends FunctionReference implements Function0 {
    public final int mode;

    public EnabledCallbacksUpdater(OnBackPressedDispatcher dispatcher, int mode) {
        // Arity 0 matches Function0. The dispatcher is kept as the bound receiver that invoke
        // casts back, so it must be an OnBackPressedDispatcher.
        super(0, dispatcher);
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object receiver = this.receiver;
        // Every mode runs updateEnabledCallbacks and returns Unit, so the mode value does not change
        // behaviour.
        switch (this.mode) {
            case 0:
                ((OnBackPressedDispatcher) receiver).updateEnabledCallbacks();
                return unit;
            default:
                ((OnBackPressedDispatcher) receiver).updateEnabledCallbacks();
                return unit;
        }
    }
}
