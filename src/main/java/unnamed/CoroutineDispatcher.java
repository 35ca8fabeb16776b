package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContextImplKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.DebugStringsKt;

public abstract class CoroutineDispatcher extends AbstractCoroutineContextElement implements ContinuationInterceptor {
    public static final ModeSpecificStrategy Key = new ModeSpecificStrategy(0);

    public abstract void dispatch(CoroutineContext context, Runnable block);

    /**
     * Every dispatcher except the unconfined one asks to be dispatched.
     */
    public boolean isDispatchNeeded() {
        return !(this instanceof UnconfinedDispatcher);
    }

    public CoroutineDispatcher() {
        super(ContinuationInterceptor.Key);
    }

    /**
     * A polymorphic key matches when it is this element's key or is topped by it, and the element
     * is returned only if tryCast accepts it. The static key returns this dispatcher, and any
     * other key returns null.
     */
    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return CoroutineContextImplKt.getPolymorphicElement(this, key);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + DebugStringsKt.getHexAddress(this);
    }

    /**
     * Mirrors get: removing a matching key yields the empty context, while any other key leaves
     * this dispatcher in place.
     */
    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return CoroutineContextImplKt.minusPolymorphicKey(this, key);
    }
}
