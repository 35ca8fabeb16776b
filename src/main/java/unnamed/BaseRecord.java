/*
 * A record whose int type code is fixed at construction.
 */
package unnamed;

/**
 * A record that carries a fixed type code.
 */
public class BaseRecord {
    public final int type;

    public BaseRecord(int type) {
        this.type = type;
    }
}
