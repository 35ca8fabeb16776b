/*
 * Receives lifecycle events through separate start and stop handlers.
 */
package unnamed;

import androidx.lifecycle.Lifecycle.Event;

public interface StateListener {
    void handleStart(Event event);

    void handleStop(Event event);
}
