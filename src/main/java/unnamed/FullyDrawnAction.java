package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * invoke() reports the activity as fully drawn and yields no value.
 */
public final class FullyDrawnAction implements Function0 {
    public final BaseActivity activity;

    public FullyDrawnAction(BaseActivity activity) {
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.activity.reportFullyDrawn();
        return null;
    }
}
