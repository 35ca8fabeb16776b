/*
 * Holds one resource id in a mutable static int, given as a literal.
 */
package unnamed;

public abstract class AppStartupIds {
    public static int androidx_startup = 2131755041;
}
