/*
 * Computes an auto-scroll's ramp factor from public timing fields that callers set directly;
 * valueAt reads them and keeps every ramp inside 0..1.
 */
package unnamed;

/**
 * Timing of an auto-scroll: the value ramps up from 0 to 1 after startTime and, once stopTime is
 * set, back down to 0 over rampDownDuration, starting from stopValue.
 */
public final class ScrollerState {
    public long startTime = Long.MIN_VALUE;
    /**
     * A negative stopTime means the ramp-down hasn't begun, so valueAt stays on the ramp-up
     * branch.
     */
    public long stopTime = -1;
    public long deltaTime;
    public float stopValue;
    public int rampUpDuration;
    public int rampDownDuration;
    public float targetVelocityY;

    public float valueAt(long currentTime) {
        if (currentTime < this.startTime) {
            return 0f;
        }
        if (this.stopTime < 0 || currentTime < this.stopTime) {
            return fraction(currentTime - this.startTime, this.rampUpDuration);
        }
        // The ramp-down scales from stopValue: with stopValue 0.8 and rampDownDuration 200, 50 ms
        // after stopTime gives 0.8 * (1 - 0.25) = 0.6.
        return this.stopValue * (1f - fraction(currentTime - this.stopTime, this.rampDownDuration));
    }

    private static float fraction(long elapsed, int duration) {
        // A duration of zero or less makes the ramp jump straight to 1 instead of dividing by
        // zero, and a negative elapsed time clamps to 0.
        return duration <= 0 ? 1f : Math.max(0f, Math.min(1f, elapsed / (float) duration));
    }
}
