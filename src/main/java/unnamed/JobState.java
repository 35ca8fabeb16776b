package unnamed;

/**
 * State of a job that has not completed: the list of its handlers, and whether it is active or
 * being cancelled.
 */
public interface JobState {
    Object getSelf();

    boolean isActive();

    boolean isCancelled();
}
