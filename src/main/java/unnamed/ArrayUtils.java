/*
 * Shared zero-length arrays, plus a binary search over a sorted int prefix whose negative miss
 * result tells callers where to insert.
 */
package unnamed;

/**
 * Shared empty arrays and the sorted-hash search of SimpleArrayMap.
 */
public final class ArrayUtils {
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Searches the first size entries of the sorted array for value. Returns its index, or the
     * bitwise complement of the index where it would be inserted.
     */
    public static int binarySearch(int size, int value, int[] array) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            // The unsigned shift halves the sum correctly even when low + high overflows int.
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue > value) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        // Example: size 3, array {2, 5, 9}, value 6 ends with low 2, so this returns ~2, which is
        // -3.
        return ~low;
    }
}
