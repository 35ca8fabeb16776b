/*
 * OkHttp request body that holds its bytes as an okio ByteString; because the bytes are kept,
 * writeTo can run more than once and write the same output each time.
 */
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
public final class ByteStringRequestBody extends RequestBody {
    public final ByteString content;
    public final MediaType mediaType;

    public ByteStringRequestBody(ByteString content, MediaType mediaType) {
        this.content = content;
        this.mediaType = mediaType;
    }

    @Override
    public final MediaType contentType() {
        // This value is sent as the request's content type.
        return this.mediaType;
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        sink.write(this.content);
    }

    @Override
    public final long contentLength() {
        // A known length lets OkHttp send a Content-Length header instead of chunked encoding.
        return this.content.size();
    }
}
