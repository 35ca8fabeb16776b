/*
 * An ItemFilter that returns false for every item, kept as one shared instance beside a static
 * StaticCache.
 */
package unnamed;

public final class RejectAllFilter implements ItemFilter {
    public static final RejectAllFilter instance = new RejectAllFilter();
    public static final StaticCache sharedCache = new StaticCache();

    @Override // unnamed.ItemFilter
    public final boolean accept(Object item, RequestInfo requestInfo) {
        return false;
    }
}
