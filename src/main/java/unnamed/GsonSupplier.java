package unnamed;

import com.google.gson.GsonBuilder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a new Gson on every invoke(), registering a custom CharSequence adapter.
 */
public final class GsonSupplier extends Lambda implements Function0 {
    public static final GsonSupplier INSTANCE = new GsonSupplier(0);

    public GsonSupplier(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(CharSequence.class, new CharSequenceAdapter());
        return gsonBuilder.create();
    }
}
