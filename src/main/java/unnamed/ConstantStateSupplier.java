package unnamed;

import android.graphics.drawable.Drawable;

public abstract class ConstantStateSupplier implements Resource {

    public final Drawable drawable;

    public ConstantStateSupplier(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final Object get() {
        return this.drawable.getConstantState().newDrawable();
    }
}
