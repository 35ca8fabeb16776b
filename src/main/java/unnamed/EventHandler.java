/*
 * Base type whose subclasses each act on an AppEvent through handle.
 */
package unnamed;

public abstract class EventHandler {

    public abstract void handle(AppEvent event);
}
