/*
 * Wraps an InputStream for sequential reads; every call consumes bytes, so calls must follow the
 * stream's layout in order.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads big-endian values from the start of an image stream.
 */
public final class StreamReader {
    public final InputStream stream;

    public StreamReader(InputStream stream) {
        this.stream = stream;
    }

    public int getUInt16() throws IOException {
        // The high byte comes first, so bytes 0x12 and 0x34 give 0x1234; two end-of-stream reads
        // (-1) come out as 0xFFFF because of the masks.
        return ((this.stream.read() << 8) & 0xFF00) | (this.stream.read() & 0xFF);
    }

    /**
     * Skips up to total bytes and returns how many were skipped; fewer only at the end of the
     * stream.
     */
    public long skip(long total) throws IOException {
        if (total < 0) {
            return 0;
        }
        long toSkip = total;
        while (toSkip > 0) {
            // InputStream.skip may return 0 without being at the end; reading one byte tells the
            // two cases apart, and a byte that is read counts as skipped.
            long skipped = this.stream.skip(toSkip);
            if (skipped > 0) {
                toSkip -= skipped;
            } else if (this.stream.read() == -1) {
                break;
            } else {
                toSkip--;
            }
        }
        return total - toSkip;
    }
}
