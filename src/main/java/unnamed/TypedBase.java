/*
 * BaseRecord subclass whose only behaviour is passing 9 to the parent constructor.
 */
package unnamed;

public class TypedBase extends BaseRecord {
    public TypedBase() {
        super(9);
    }
}
