/*
 * A singly linked list node whose volatile fields let other threads see updates without locking.
 */
package unnamed;

/**
 * A thread blocked on a FutureBase, linked to the next waiter.
 */
public final class Waiter {
    public volatile Thread thread;
    public volatile Waiter next;
}
