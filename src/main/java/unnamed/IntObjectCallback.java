/*
 * Callback that receives an int result together with an arbitrary object.
 */
package unnamed;

public interface IntObjectCallback {
    void accept(int result, Object object);
}
