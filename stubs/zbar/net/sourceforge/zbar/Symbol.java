// Stand-in for the native ZBar library's Java API (ZBar is not served): one decoded symbol.
package net.sourceforge.zbar;

/** A decoded symbol: its ZBar symbology id, its text and where it lies in the frame. */
public class Symbol {
    /** No symbology; as a configuration target it means every symbology. */
    public static final int NONE = 0;

    private final int type;
    private final String data;
    private final int[] bounds;

    Symbol(int type, String data, int[] bounds) {
        this.type = type;
        this.data = data;
        this.bounds = bounds;
    }

    /** The ZBar id of the symbology, such as 128 for Code 128 or 64 for QR Code. */
    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    /** {x, y, width, height} of the box around the points the decoder located, or null when none. */
    public int[] getBounds() {
        return bounds;
    }
}
