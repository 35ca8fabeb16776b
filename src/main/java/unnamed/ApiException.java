/*
 * Checked, so every caller of a server call must handle or declare it.
 */
package unnamed;

/**
 * A server call that failed; the message is the one to show to the user.
 */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
