package unnamed;

/** Told of the scan density picked in PixelDensityDialog (through ScannerOptionClickListener). */
public interface ActivityCallback {
}
