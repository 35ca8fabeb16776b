package unnamed;

import com.google.gson.GsonBuilder;

/**
 * Builds a new Gson on every get(), registering a custom CharSequence adapter.
 */
public final class GsonSupplier extends ArgumentHolder implements ValueProvider {
    public static final GsonSupplier INSTANCE = new GsonSupplier(0);

    public GsonSupplier(int i) {
        super(i);
    }

    @Override // unnamed.ValueProvider
    public final Object get() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(CharSequence.class, new CharSequenceAdapter());
        return gsonBuilder.create();
    }
}
