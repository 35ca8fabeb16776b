package unnamed;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.ByteString;

/**
 * A request body of fixed bytes with the given media type. contentLength() reports the byte count,
 * and writeTo writes the bytes to the sink.
 */
public final class MediaTimelineHolder extends RequestBody {
    public final ByteString durationSource;
    public final MediaType trackGroup;

    public MediaTimelineHolder(ByteString durationSource, MediaType trackGroup) {
        this.durationSource = durationSource;
        this.trackGroup = trackGroup;
    }

    @Override
    public final MediaType contentType() {
        return this.trackGroup;
    }

    @Override
    public final void writeTo(BufferedSink trackVisitor) throws IOException {
        trackVisitor.write(this.durationSource);
    }

    @Override
    public final long contentLength() {
        return this.durationSource.size();
    }
}
