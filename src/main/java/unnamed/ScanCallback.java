/*
 * Implemented by screens that start a scan and wait for its outcome.
 */
package unnamed;

/**
 * A screen that takes the code a scanner read: onCodeRead with the code, onScanReset when the
 * scan ended without one.
 */
public interface ScanCallback {
    void onCodeRead(String code);

    void onScanReset();
}
