/*
 * Weakly refers to an OkHttp call while holding a tag strongly, so the tag remains after the call
 * is collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.connection.RealCall;

public final class TaggedWeakReference extends WeakReference {
    public final Object tag;

    public TaggedWeakReference(RealCall referent, Object tag) {
        super(referent);
        Intrinsics.checkNotNullParameter(referent, "referent");
        this.tag = tag;
    }
}
