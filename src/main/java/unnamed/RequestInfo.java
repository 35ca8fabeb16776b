package unnamed;

/**
 * The request an ItemFilter judges an item for.
 */
public class RequestInfo {
}
