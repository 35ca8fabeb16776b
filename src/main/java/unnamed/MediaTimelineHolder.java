package unnamed;

/**
 * Pairs a duration source with a track group. z() reports the source's length, and a1 writes the
 * source to the visitor.
 */
public final class MediaTimelineHolder extends ki {
    public final DurationSource durationSource;
    public final v50 trackGroup;

    public MediaTimelineHolder(DurationSource durationSource, v50 trackGroup) {
        this.durationSource = durationSource;
        this.trackGroup = trackGroup;
    }

    @Override
    public final v50 A() {
        return this.trackGroup;
    }

    @Override
    public final void a1(TrackVisitor trackVisitor) {
        trackVisitor.write(this.durationSource);
    }

    @Override
    public final long z() {
        return this.durationSource.length();
    }
}
