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
        return this.drawable.getConstantState().newDrawable();
    }
}
