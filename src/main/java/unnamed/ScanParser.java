/*
 * Serializable so an implementation can travel inside an Intent to the scanner activity and be
 * read back there.
 */
package unnamed;

import java.io.Serializable;

/** Turns an accepted scanned code into the value returned to the caller. Passed as an intent extra. */
public interface ScanParser extends Serializable {
    String parse(String code);
}
