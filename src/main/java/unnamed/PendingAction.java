/*
 * Subclasses implement execute. Callers keep target and the three flags to decide when execute may
 * run.
 */
package unnamed;

/**
 * Work held back until its target exists and is started, visible and enabled.
 */
public abstract class PendingAction {
    public Object target;
    public boolean started;
    public boolean visible;
    public boolean enabled;

    public abstract void execute();
}
