/*
 * Mutable holder for start and end ints plus two boolean flags.
 */
package unnamed;

public final class Range {
    public boolean inclusive;
    public int start;
    public int end;
    public boolean reversed;
}
