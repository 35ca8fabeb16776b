package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CompletedContinuation {
    public final Object result;
    public final Function1 onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    /**
     * Flag constructor. Bit 4 drops onCancellation and bit 16 drops cancelCause, for example i =
     * 20 clears both. idempotentResume is always null here.
     */
    public CompletedContinuation(Object result, Function1 onCancellation, CancellationException cancelCause, int i) {
        this(result, (i & 4) != 0 ? null : onCancellation, null, (i & 16) != 0 ? null : cancelCause);
    }

    public CompletedContinuation(Object result, Function1 onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompletedContinuation)) {
            return false;
        }
        CompletedContinuation other2 = (CompletedContinuation) other;
        if (!Intrinsics.areEqual(this.result, other2.result)) {
            return false;
        }
        // cancelHandler is null on both sides, so this check always passes. Equality rests on the
        // other four fields.
        Object cancelHandler = null;
        if (!Intrinsics.areEqual((Object) null, cancelHandler)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onCancellation, other2.onCancellation) || !Intrinsics.areEqual(this.idempotentResume, other2.idempotentResume) || !Intrinsics.areEqual(this.cancelCause, other2.cancelCause)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object result = this.result;
        int i = 0;
        // 961 is 31 * 31. It leaves room for the always-null cancelHandler slot, which contributes
        // 0, so the hash matches equals.
        int hashCode = (result == null ? 0 : result.hashCode()) * 961;
        Function1 handler = this.onCancellation;
        int hashCode3 = (hashCode + (handler == null ? 0 : handler.hashCode())) * 31;
        Object resume = this.idempotentResume;
        int hashCode4 = (hashCode3 + (resume == null ? 0 : resume.hashCode())) * 31;
        Throwable th = this.cancelCause;
        if (th != null) {
            i = th.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public final String toString() {
        Function1 handler = this.onCancellation;
        Object resume = this.idempotentResume;
        Throwable th = this.cancelCause;
        // cancelHandler always prints as null.
        StringBuilder sb = new StringBuilder("CompletedContinuation(result=").append(this.result).append(", cancelHandler=").append((Object) null).append(", onCancellation=");
        sb.append(handler).append(", idempotentResume=").append(resume).append(", cancelCause=").append(th).append(")");
        return sb.toString();
    }
}
