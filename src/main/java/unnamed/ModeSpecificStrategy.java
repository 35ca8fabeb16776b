package unnamed;

public final class ModeSpecificStrategy extends StrategyBase {
    public ModeSpecificStrategy(int i) {
        // Only mode 1 selects the alternate pair. Every other value gets the defaults.
        super(i != 1 ? StaticCache.DEFAULT : yg.g, i != 1 ? TypeFilter.defaultFilter : TypeFilter.alternateFilter);
    }
}
