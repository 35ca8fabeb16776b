/*
 * A single array resource id, copied into a static field when the class initializes.
 */
package unnamed;

/**
 * Array ids (R.array).
 * Read from the generated R, so they follow the resource build.
 */
public abstract class ArrayIds {
    public static int cartoes_array = R.array.cartoes_array;
}
