/*
 * Finds a drawable by name at runtime with getIdentifier and falls back to a default icon when no
 * drawable has that name.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The icon of a card brand: drawable "bandeira_" + key, or "bandeira_desconhecida" for a brand
 * that has none.
 */
public final class BrandIcons {
    private BrandIcons() {
    }

    public static Drawable getDrawable(Context context, String brandKey) {
        int id = context.getResources().getIdentifier("bandeira_" + brandKey, "drawable", context.getPackageName());
        // getIdentifier returns 0 for an unknown name; for example, key amex resolves
        // bandeira_amex only if that drawable exists.
        return context.getDrawable(id != 0 ? id : R.drawable.bandeira_desconhecida);
    }
}
