package unnamed;

/** Told of the camera picked in ScannerController (through ScannerDialogClickListener). */
public interface ScannerListener {
}
