package unnamed;

/**
 * Kind 0 builds a new StateHolder on every call. Kinds 1 and 2 both return Boolean.FALSE.
 */
public final class ProviderFactory extends ArgumentHolder implements ValueProvider {
    public static final ProviderFactory objectFactory = new ProviderFactory(0);
    public static final ProviderFactory booleanFactory = new ProviderFactory(1);
    public static final ProviderFactory defaultFactory = new ProviderFactory(2);
    public final int kind;

    public ProviderFactory(int i) {
        super(0);
        this.kind = i;
    }

    @Override // unnamed.ValueProvider
    public final Object create() {
        switch (this.kind) {
            case 0:
                return new StateHolder(new StateValue());
            default:
                return Boolean.FALSE;
        }
    }
}
