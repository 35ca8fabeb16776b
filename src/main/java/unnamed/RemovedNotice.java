package unnamed;

/**
 * Wraps a removed payload. toString gives, for example, Removed[x].
 */
public final class RemovedNotice {
    public final Payload ref;

    public RemovedNotice(Payload ref) {
        this.ref = ref;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.ref + ']';
    }
}
