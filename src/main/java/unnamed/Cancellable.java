/*
 * Single-method contract whose cancel undoes the registration it stands for.
 */
package unnamed;

/**
 * Undoes a registration, such as a back callback added to an OnBackPressedDispatcher.
 */
public interface Cancellable {
    void cancel();
}
