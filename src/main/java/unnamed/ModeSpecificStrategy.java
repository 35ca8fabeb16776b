/*
 * A coroutine context key: mode 1 uses CoroutineDispatcher.Key with executorDispatcherCast, and
 * any other mode uses ContinuationInterceptor.Key with dispatcherCast.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextKey;
import kotlin.coroutines.ContinuationInterceptor;

public final class ModeSpecificStrategy extends AbstractCoroutineContextKey {
    public ModeSpecificStrategy(int i) {
        super(i != 1 ? ContinuationInterceptor.Key : CoroutineDispatcher.Key, i != 1 ? TypeFilter.dispatcherCast : TypeFilter.executorDispatcherCast);
    }
}
