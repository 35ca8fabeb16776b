/*
 * Serializable so an implementation can be put in an Intent extra and read by the scanner.
 */
package unnamed;

import java.io.Serializable;

/** Decides whether a scanned code is accepted. Passed to the scanners as an intent extra. */
public interface ScanValidator extends Serializable {
    boolean validate(String code);
}
