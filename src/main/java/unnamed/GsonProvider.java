/*
 * The Gson is built once, when the class is first used, and is shared by every caller.
 */
package unnamed;

import com.google.gson.Gson;

/**
 * The app's one Gson, built by GsonSupplier.
 */
public final class GsonProvider {
    public static final Gson gson = (Gson) GsonSupplier.INSTANCE.invoke();

    private GsonProvider() {
    }

    public static Gson gson() {
        return gson;
    }
}
