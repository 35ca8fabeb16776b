package unnamed;

/** Told of the camera picked in CameraSelectorDialog (through ScannerDialogClickListener). */
public interface ScannerListener {
}
