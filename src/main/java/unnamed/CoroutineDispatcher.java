package unnamed;

public abstract class CoroutineDispatcher extends ContextElementBase implements InterceptorElement {
    public static final DispatcherKey Key = new DispatcherKey(0);

    public abstract void dispatch(CoroutineContext context, Runnable block);

    /**
     * Every dispatcher except the unconfined one asks to be dispatched.
     */
    public boolean isDispatchNeeded() {
        return !(this instanceof UnconfinedDispatcher);
    }

    public CoroutineDispatcher() {
        super(StaticCache.INSTANCE);
    }

    /**
     * A StrategyBase key matches when it is this element's key or is topped by it, and the element
     * is returned only if tryCast accepts it. The static key returns this dispatcher, and any
     * other key returns null.
     */
    @Override
    public final ContextElement get(ContextKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        ContextElement result = null;
        if (key instanceof StrategyBase) {
            StrategyBase strategyBase = (StrategyBase) key;
            ContextKey ownKey = this.key;
            Intrinsics.checkNotNullParameter(ownKey, "key");
            if (ownKey == strategyBase || strategyBase.topmostKey == ownKey) {
                ContextElement element = strategyBase.tryCast(this);
                if (element instanceof ContextElement) {
                    result = element;
                }
            }
        } else if (StaticCache.INSTANCE == key) {
            result = this;
        }
        return result;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + ArrayUtils.hexAddress(this);
    }

    /**
     * Mirrors get: removing a matching key yields the empty context, while any other key leaves
     * this dispatcher in place.
     */
    @Override
    public final CoroutineContext minusKey(ContextKey key) {
        Intrinsics.checkNotNullParameter(key, "key");
        CoroutineContext empty = EmptyContext.INSTANCE;
        if (!(key instanceof StrategyBase)) {
            return StaticCache.INSTANCE == key ? empty : this;
        }
        StrategyBase strategyBase = (StrategyBase) key;
        ContextKey ownKey = this.key;
        Intrinsics.checkNotNullParameter(ownKey, "key");
        return ((ownKey == strategyBase || strategyBase.topmostKey == ownKey) && strategyBase.tryCast(this) != null) ? empty : this;
    }
}
