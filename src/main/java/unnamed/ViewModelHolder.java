package unnamed;

public final class ViewModelHolder extends DimensionRun {
    public ViewModelHolder(LayoutWidget widget) {
        super(widget);
    }
}
