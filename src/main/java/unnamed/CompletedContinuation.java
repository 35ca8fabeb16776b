/*
 * Immutable value holding a result together with an optional onCancellation function, an
 * idempotentResume object and a cancellation cause. Two instances are equal when all four fields
 * are equal, and hashCode and toString are built from the same fields. toString also prints a
 * cancelHandler entry that is always null.
 */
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
     * Flag constructor. Bit 4 drops onCancellation and bit 16 drops cancelCause, for example mask =
     * 20 clears both. idempotentResume is always null here.
     */
    public CompletedContinuation(Object result, Function1 onCancellation, CancellationException cancelCause, int mask) {
        this(result, (mask & 4) != 0 ? null : onCancellation, null, (mask & 16) != 0 ? null : cancelCause);
    }

    /**
     * Stores each argument as given; the mask constructor above routes through this one with
     * idempotentResume set to null.
     */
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
        // instanceof is false for null, so a null argument returns false here.
        if (!(other instanceof CompletedContinuation)) {
            return false;
        }
        CompletedContinuation that = (CompletedContinuation) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null fields
        // never throw.
        if (!Intrinsics.areEqual(this.result, that.result)) {
            return false;
        }
        Object cancelHandler = null;
        if (!Intrinsics.areEqual((Object) null, cancelHandler)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onCancellation, that.onCancellation) || !Intrinsics.areEqual(this.idempotentResume, that.idempotentResume) || !Intrinsics.areEqual(this.cancelCause, that.cancelCause)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object result = this.result;
        int causeHash = 0;
        // The hash works out to result·31^4 + onCancellation·31^2 + idempotentResume·31 +
        // cancelCause, with each null field counting as 0, and the 961 factor leaves the 31^3 term
        // at zero. Equal objects share all four fields, so their hashes match.
        int resultPart = (result == null ? 0 : result.hashCode()) * 961;
        Function1 handler = this.onCancellation;
        int handlerPart = (resultPart + (handler == null ? 0 : handler.hashCode())) * 31;
        Object resume = this.idempotentResume;
        int resumePart = (handlerPart + (resume == null ? 0 : resume.hashCode())) * 31;
        Throwable cause = this.cancelCause;
        if (cause != null) {
            causeHash = cause.hashCode();
        }
        return resumePart + causeHash;
    }

    @Override
    public final String toString() {
        Function1 handler = this.onCancellation;
        Object resume = this.idempotentResume;
        Throwable cause = this.cancelCause;
        StringBuilder sb = new StringBuilder("CompletedContinuation(result=").append(this.result).append(", cancelHandler=").append((Object) null).append(", onCancellation=");
        sb.append(handler).append(", idempotentResume=").append(resume).append(", cancelCause=").append(cause).append(")");
        return sb.toString();
    }
}
