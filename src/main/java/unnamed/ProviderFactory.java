/*
 * Three shared instances act as zero-argument suppliers; invoke() switches on the kind fixed at
 * construction, so any kind other than 0 yields Boolean.FALSE.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 gives the app's shared OkHttpClient. Kinds 1 and 2 both return Boolean.FALSE.
 */
public final class ProviderFactory extends Lambda implements Function0 {
    public static final ProviderFactory httpClientFactory = new ProviderFactory(0);
    public static final ProviderFactory booleanFactory = new ProviderFactory(1);
    public static final ProviderFactory defaultFactory = new ProviderFactory(2);
    public final int kind;

    public ProviderFactory(int kind) {
        // Passes arity 0 to Kotlin's Lambda base, matching Function0.
        super(0);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ApiClient.client();
            default:
                return Boolean.FALSE;
        }
    }
}
