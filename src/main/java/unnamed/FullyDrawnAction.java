package unnamed;

/**
 * create() reports the activity as fully drawn and yields no value.
 */
public final class FullyDrawnAction implements ValueProvider {
    public final BaseActivity activity;

    public FullyDrawnAction(androidx.fragment.app.l activity) {
        this.activity = activity;
    }

    @Override // unnamed.ValueProvider
    public final Object create() {
        this.activity.reportFullyDrawn();
        return null;
    }
}
