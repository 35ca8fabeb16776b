/*
 * Unchecked wrapper for an IOException, stored in both cause fields and passed to the superclass.
 */
package unnamed;

import java.io.IOException;

public final class WrappedIoException extends RuntimeException {
  public final IOException cause;
  public IOException causeCopy;

  public WrappedIoException(IOException cause) {
    super(cause);
    this.cause = this.causeCopy = cause;
  }
}
