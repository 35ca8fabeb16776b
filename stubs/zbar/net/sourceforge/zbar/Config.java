// Stand-in for the native ZBar library's Java API (ZBar is not served): the scanner configuration keys the app sets.
package net.sourceforge.zbar;

/** Configuration keys for {@link ImageScanner#setConfig}. */
public class Config {
    /** Turns a symbology on (1) or off (0); symbology 0 means all of them. */
    public static final int ENABLE = 0;
    /** Stride of the scan passes along the x axis (rows); 0 turns those passes off. */
    public static final int X_DENSITY = 0x100;
    /** Stride of the scan passes along the y axis (columns); 0 turns those passes off. */
    public static final int Y_DENSITY = 0x101;
}
