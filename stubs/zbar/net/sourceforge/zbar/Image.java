// Stand-in for the native ZBar library's Java API (ZBar is not served): a grey (Y800) frame to scan.
package net.sourceforge.zbar;

/**
 * A frame of width x height 8-bit luminance samples. Camera preview buffers (NV21) are longer: their
 * luminance plane comes first, and only that part is read.
 */
public class Image {
    final int width;
    final int height;
    byte[] data;

    public Image(int width, int height, String format) {
        // Only Y800 is accepted here, while ZBar's own Image also takes other fourcc formats.
        if (!"Y800".equals(format)) {
            throw new IllegalArgumentException("unsupported image format " + format);
        }
        this.width = width;
        this.height = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
