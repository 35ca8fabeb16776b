package unnamed;

import java.lang.ref.WeakReference;

public final class TaggedWeakReference extends WeakReference {
    /**
     * Held strongly, so the tag stays reachable after the referent is collected.
     */
    public final Object tag;

    public TaggedWeakReference(TrackedObject referent, Object tag) {
        super(referent);
        RuntimeChecks.checkParameter(referent, "referent");
        this.tag = tag;
    }
}
