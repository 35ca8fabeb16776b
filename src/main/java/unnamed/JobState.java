/*
 * Read-only view of a live job's handler list and its status flags.
 */
package unnamed;

/**
 * State of a job that has not completed: the list of its handlers, and whether it is active or
 * being cancelled.
 */
public interface JobState {
    Object getList();

    boolean isActive();

    boolean isCancelled();
}
