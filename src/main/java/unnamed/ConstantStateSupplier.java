/*
 * Wraps a drawable as a Glide resource. Each get answers with a new drawable built from the
 * drawable's constant state, so every caller receives its own instance sharing that state.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

public abstract class ConstantStateSupplier implements Resource {

    public final Drawable drawable;

    public ConstantStateSupplier(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final Object get() {
        // A drawable without a constant state can't be copied, so it is handed out itself.
        Drawable.ConstantState state = this.drawable.getConstantState();
        return state == null ? this.drawable : state.newDrawable();
    }
}
