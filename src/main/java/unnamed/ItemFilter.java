/*
 * Returns true to keep the item for the given request.
 */
package unnamed;

/**
 * Decides whether an item is accepted for a request.
 */
public interface ItemFilter {
    boolean accept(Object item, RequestInfo requestInfo);
}
