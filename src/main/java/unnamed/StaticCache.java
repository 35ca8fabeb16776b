package unnamed;

/**
 * A shared cache that holds no state.
 */
public final class StaticCache {
}
