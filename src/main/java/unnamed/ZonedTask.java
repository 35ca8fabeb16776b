package unnamed;

public final class ZonedTask extends BoundReference implements Function0 {
    public final int mode;

    public ZonedTask(TaskZone zone, int mode) {
        super(zone);
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object receiver = this.receiver;
        // Every mode runs the zone's execute and returns Unit, so the mode value does not change
        // behaviour.
        switch (this.mode) {
            case 0:
                ((TaskZone) receiver).execute();
                return unit;
            default:
                ((TaskZone) receiver).execute();
                return unit;
        }
    }
}
