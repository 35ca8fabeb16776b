/*
 * Function object that narrows a coroutine context element to a dispatcher type; the two shared
 * instances differ only in kind.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/* Casts a context element to a dispatcher type, or returns null. */
public final class TypeFilter extends Lambda implements Function1 {

    public final int kind;

    /**
     * Kind 0 keeps any CoroutineDispatcher, and kind 1 keeps only ExecutorCoroutineDispatcher
     * elements.
     */
    public static final TypeFilter dispatcherCast = new TypeFilter(0);
    public static final TypeFilter executorDispatcherCast = new TypeFilter(1);

    public TypeFilter(int kind) {
        // Arity 1 tells Kotlin's Lambda base that this function takes a single argument.
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // An element of the wrong type yields null instead of throwing, but a value that is not a
        // context element fails this cast.
        CoroutineContext.Element element = (CoroutineContext.Element) value;
        CoroutineDispatcher dispatcher = null;
        switch (kind) {
            case 0:
                if (element instanceof CoroutineDispatcher) {
                    dispatcher = (CoroutineDispatcher) element;
                }

                return dispatcher;
            default:
                if (element instanceof ExecutorCoroutineDispatcher) {
                    dispatcher = (ExecutorCoroutineDispatcher) element;
                }

                return dispatcher;
        }
    }
}
