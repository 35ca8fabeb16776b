/*
 * Array-backed map that keeps its entries sorted by key hash. hashes holds each key's hash in
 * ascending order, and array interleaves the key and value of entry i at 2i and 2i+1. Lookups
 * binary-search the hashes and then scan neighbours with the same hash, and put and removeAt shift
 * entries to keep the order. Resizing goes through allocate, and recycle returns old arrays of
 * capacity 4 or 8 to static caches shared by all instances. Most mutators compare count before and
 * after copying and throw ConcurrentModificationException if it changed.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

public class SimpleArrayMap {
    /**
     * Head of a linked list of spare capacity-4 object arrays: slot 0 of each cached array points
     * to the next one and slot 1 holds its int[4] hash array.
     */
    public static Object[] cacheSmall;
    /**
     * Number of arrays in cacheSmall; recycle stops adding once it reaches 10.
     */
    public static int cacheSmallSize;
    /**
     * Same linked list for capacity 8, whose object arrays have 16 slots.
     */
    public static Object[] cacheLarge;
    public static int cacheLargeSize;
    /**
     * Key hashes in ascending order, with 0 for the null key. Only the first count entries are
     * meaningful, and the binary search depends on this order.
     */
    public int[] hashes;
    /**
     * Keys and values interleaved, key at 2i and value at 2i+1; the length is twice the capacity.
     */
    public Object[] array;
    public int count;

    public SimpleArrayMap() {
        this.hashes = ArrayUtils.EMPTY_INTS;
        this.array = ArrayUtils.EMPTY_OBJECTS;
        this.count = 0;
    }

    /**
     * Capacity 0 shares the empty arrays; other capacities go through allocate so that 4 and 8 can
     * reuse cached arrays.
     */
    public SimpleArrayMap(int initialCapacity) {
        if (initialCapacity == 0) {
            this.hashes = ArrayUtils.EMPTY_INTS;
            this.array = ArrayUtils.EMPTY_OBJECTS;
        } else {
            allocate(initialCapacity);
        }
        this.count = 0;
    }

    /**
     * Adds a map's old arrays to the matching cache when the hash array has length 4 or 8 and that
     * cache holds fewer than 10; other arrays are simply dropped. Entry slots 2 through 2*size-1
     * are nulled so cached arrays hold no references, and slots 0 and 1 are then reused for the
     * list link and the hash array. For example, size 3 with hash length 4 nulls slots 5 down to
     * 2.
     */
    public static void recycle(int[] hashes, Object[] array, int size) {
        if (hashes.length == 8) {
            // The class lock guards both caches, because every instance shares them.
            synchronized (SimpleArrayMap.class) {
                if (cacheLargeSize < 10) {
                    array[0] = cacheLarge;
                    array[1] = hashes;
                    for (int i = (size << 1) - 1; i >= 2; i--) {
                        array[i] = null;
                    }
                    cacheLarge = array;
                    cacheLargeSize++;
                }
            }
        } else if (hashes.length == 4) {
            synchronized (SimpleArrayMap.class) {
                if (cacheSmallSize < 10) {
                    array[0] = cacheSmall;
                    array[1] = hashes;
                    for (int i = (size << 1) - 1; i >= 2; i--) {
                        array[i] = null;
                    }
                    cacheSmall = array;
                    cacheSmallSize++;
                }
            }
        }
    }

    /**
     * Points hashes at capacity size and array at twice that. For sizes 8 and 4 it first pops a
     * cached array, taking the hash array from slot 1 and the next list head from slot 0, then
     * clears both slots. Other sizes, or an empty cache, get new arrays. Contents are not copied:
     * callers hold on to the old arrays and copy the entries themselves.
     */
    public final void allocate(int size) {
        if (size == 8) {
            synchronized (SimpleArrayMap.class) {
                if (cacheLarge != null) {
                    Object[] array = cacheLarge;
                    this.array = array;
                    cacheLarge = (Object[]) array[0];
                    this.hashes = (int[]) array[1];
                    array[1] = null;
                    array[0] = null;
                    cacheLargeSize--;
                    return;
                }
            }
        } else if (size == 4) {
            synchronized (SimpleArrayMap.class) {
                if (cacheSmall != null) {
                    Object[] array = cacheSmall;
                    this.array = array;
                    cacheSmall = (Object[]) array[0];
                    this.hashes = (int[]) array[1];
                    array[1] = null;
                    array[0] = null;
                    cacheSmallSize--;
                    return;
                }
            }
        }
        this.hashes = new int[size];
        this.array = new Object[(size << 1)];
    }

    /**
     * Grows storage to at least minimumCapacity, copying the count live entries and recycling the
     * old arrays; a smaller request leaves storage as it is. The count check afterwards reports
     * any change to count during the copy.
     */
    public final void ensureCapacity(int minimumCapacity) {
        int oldSize = this.count;
        int[] oldHashes = this.hashes;
        if (oldHashes.length < minimumCapacity) {
            Object[] oldArray = this.array;
            allocate(minimumCapacity);
            if (this.count > 0) {
                System.arraycopy(oldHashes, 0, this.hashes, 0, oldSize);
                System.arraycopy(oldArray, 0, this.array, 0, oldSize << 1);
            }
            recycle(oldHashes, oldArray, oldSize);
        }
        if (this.count != oldSize) {
            throw new ConcurrentModificationException();
        }
    }

    /**
     * Switches to the empty arrays before recycling the old ones, so the map never keeps pointing
     * at an array that now sits in a cache.
     */
    public final void clear() {
        int oldSize = this.count;
        if (oldSize > 0) {
            int[] oldHashes = this.hashes;
            Object[] oldArray = this.array;
            this.hashes = ArrayUtils.EMPTY_INTS;
            this.array = ArrayUtils.EMPTY_OBJECTS;
            this.count = 0;
            recycle(oldHashes, oldArray, oldSize);
        }
        if (this.count > 0) {
            throw new ConcurrentModificationException();
        }
    }

    public final boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public final boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    /**
     * The binary search may land anywhere in a run of equal hashes, so on a key mismatch this
     * scans forward and then backward through that run, comparing keys with equals. If nothing
     * matches, it returns the complement of the run's end, which put uses as the insertion point.
     * For example, hashes [3,5,5,7] with no match for hash 5 return ~3 = -4, so the new key goes
     * in at index 3, after both 5s.
     */
    public final int indexOfHashed(int hash, Object key) {
        int n = this.count;
        if (n == 0) {
            return -1;
        }
        int index;
        try {
            index = ArrayUtils.binarySearch(n, hash, this.hashes);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
        }
        // A negative search result means the hash is absent, and it is passed through as it is.
        if (index < 0 || key.equals(this.array[index << 1])) {
            return index;
        }
        int end = index + 1;
        while (end < n && this.hashes[end] == hash) {
            if (key.equals(this.array[end << 1])) {
                return end;
            }
            end++;
        }
        for (int i = index - 1; i >= 0 && this.hashes[i] == hash; i--) {
            if (key.equals(this.array[i << 1])) {
                return i;
            }
        }
        return ~end;
    }

    /**
     * Null keys are stored with hash 0 and matched by identity, so they go to indexOfNull instead
     * of calling hashCode.
     */
    public final int indexOfKey(Object key) {
        if (key == null) {
            return indexOfNull();
        }
        return indexOfHashed(key.hashCode(), key);
    }

    /**
     * Compares entry by entry with another SimpleArrayMap or any Map once the sizes match. A null
     * value matches only if the other side both contains the key and maps it to null, so a missing
     * key is not mistaken for a null value. Null-pointer and cast errors from the other side's
     * lookups count as not equal.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof SimpleArrayMap) {
            SimpleArrayMap other = (SimpleArrayMap) object;
            if (size() != other.size()) {
                return false;
            }
            int i = 0;
            while (i < this.count) {
                try {
                    Object key = keyAt(i);
                    Object mine = valueAt(i);
                    Object theirs = other.getOrDefault(key, null);
                    if (mine == null) {
                        if (theirs != null || !other.containsKey(key)) {
                            return false;
                        }
                    } else if (!mine.equals(theirs)) {
                        return false;
                    }
                    i++;
                } catch (NullPointerException | ClassCastException e) {
                    return false;
                }
            }
            return true;
        } else if (!(object instanceof Map)) {
            return false;
        } else {
            Map<?, ?> map = (Map) object;
            if (size() != map.size()) {
                return false;
            }
            int i = 0;
            while (i < this.count) {
                try {
                    Object key = keyAt(i);
                    Object mine = valueAt(i);
                    Object theirs = map.get(key);
                    if (mine == null) {
                        if (theirs != null || !map.containsKey(key)) {
                            return false;
                        }
                    } else if (!mine.equals(theirs)) {
                        return false;
                    }
                    i++;
                } catch (NullPointerException | ClassCastException e) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Same search as indexOfHashed with hash 0, but it matches keys by == null; non-null keys
     * whose hashCode is 0 share the run and are skipped.
     */
    public final int indexOfNull() {
        int n = this.count;
        if (n == 0) {
            return -1;
        }
        int index;
        try {
            index = ArrayUtils.binarySearch(n, 0, this.hashes);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
        }
        if (index < 0 || this.array[index << 1] == null) {
            return index;
        }
        int end = index + 1;
        while (end < n && this.hashes[end] == 0) {
            if (this.array[end << 1] == null) {
                return end;
            }
            end++;
        }
        for (int i = index - 1; i >= 0 && this.hashes[i] == 0; i--) {
            if (this.array[i << 1] == null) {
                return i;
            }
        }
        return ~end;
    }

    /**
     * Linear scan of the odd value slots, from 1 up to 2*count-1. i >> 1 turns a slot into an
     * entry index, so slot 5 is entry 2; the first match wins, and -1 means none.
     */
    public final int indexOfValue(Object value) {
        int end = this.count * 2;
        Object[] array = this.array;
        int i = 1;
        if (value == null) {
            while (i < end) {
                if (array[i] == null) {
                    return i >> 1;
                }
                i += 2;
            }
        } else {
            while (i < end) {
                if (value.equals(array[i])) {
                    return i >> 1;
                }
                i += 2;
            }
        }
        return -1;
    }

    public final Object get(Object key) {
        return getOrDefault(key, null);
    }

    /**
     * The value sits one slot past its key, at 2*index+1.
     */
    public final Object getOrDefault(Object key, Object defaultValue) {
        int index = indexOfKey(key);
        return index >= 0 ? this.array[(index << 1) + 1] : defaultValue;
    }

    public final Object keyAt(int index) {
        return this.array[index << 1];
    }

    /**
     * Sum over all entries of the stored key hash XOR the value hash, with 0 for a null value, so
     * entry order does not affect the result.
     */
    @Override
    public final int hashCode() {
        int[] hashes = this.hashes;
        Object[] array = this.array;
        int result = 0;
        int i = 0;
        int valueIndex = 1;
        int size = this.count;
        while (i < size) {
            Object value = array[valueIndex];
            int keyHash = hashes[i];
            int valueHash = value == null ? 0 : value.hashCode();
            result += keyHash ^ valueHash;
            i++;
            valueIndex += 2;
        }
        return result;
    }

    /**
     * Removes the entry at index and returns its value. With a single entry, the arrays are
     * recycled and replaced by the empty ones. Otherwise the entries are shifted left in place,
     * unless the capacity exceeds 8 and less than a third of it is in use; in that case smaller
     * arrays are allocated and the entries before and after index are copied across.
     */
    public final Object removeAt(int index) {
        Object[] array = this.array;
        int slot = index << 1;
        Object old = array[slot + 1];
        int oldSize = this.count;
        int nsize = 0;
        if (oldSize <= 1) {
            recycle(this.hashes, array, oldSize);
            this.hashes = ArrayUtils.EMPTY_INTS;
            this.array = ArrayUtils.EMPTY_OBJECTS;
        } else {
            nsize = oldSize - 1;
            int newCapacity = 8;
            int[] oldHashes = this.hashes;
            // For example, capacity 36 with 10 entries is below 36/3 = 12, so it shrinks to 10 + 5
            // = 15; with 12 entries it stays in place.
            if (oldHashes.length <= 8 || oldSize >= oldHashes.length / 3) {
                if (index < nsize) {
                    int[] hashes = this.hashes;
                    int next = index + 1;
                    System.arraycopy(hashes, next, hashes, index, nsize - index);
                    Object[] pairs = this.array;
                    System.arraycopy(pairs, next << 1, pairs, index << 1, (nsize - index) << 1);
                }
                Object[] pairs = this.array;
                int last = nsize << 1;
                // Nulling the vacated last pair keeps the slots past count empty, because recycle
                // later clears only the slots below 2*size.
                pairs[last] = null;
                pairs[last + 1] = null;
            } else {
                if (oldSize > 8) {
                    // The new capacity is 1.5 times the old count, or 8 when the old count is 8 or
                    // less.
                    newCapacity = oldSize + (oldSize >> 1);
                }
                allocate(newCapacity);
                if (oldSize != this.count) {
                    throw new ConcurrentModificationException();
                }
                if (index > 0) {
                    System.arraycopy(oldHashes, 0, this.hashes, 0, index);
                    System.arraycopy(array, 0, this.array, 0, slot);
                }
                if (index < nsize) {
                    int[] hashes = this.hashes;
                    int next = index + 1;
                    System.arraycopy(oldHashes, next, hashes, index, nsize - index);
                    System.arraycopy(array, next << 1, this.array, index << 1, (nsize - index) << 1);
                }
            }
        }
        // count is updated only after the copy, and only if nothing changed it in the meantime.
        if (oldSize == this.count) {
            this.count = nsize;
            return old;
        }
        throw new ConcurrentModificationException();
    }

    public final boolean isEmpty() {
        return this.count <= 0;
    }

    public final Object valueAt(int index) {
        return this.array[(index << 1) + 1];
    }

    /**
     * Replaces and returns the old value if the key exists. Otherwise it inserts at the complement
     * of the search result, keeping hashes sorted, and returns null.
     */
    public final Object put(Object key, Object value) {
        int hash;
        int index;
        int n = this.count;
        if (key == null) {
            hash = 0;
            index = indexOfNull();
        } else {
            hash = key.hashCode();
            index = indexOfHashed(hash, key);
        }
        if (index >= 0) {
            int valueSlot = (index << 1) + 1;
            Object[] array = this.array;
            Object old = array[valueSlot];
            array[valueSlot] = value;
            return old;
        }
        int insertIndex = ~index;
        int[] hashes = this.hashes;
        if (n >= hashes.length) {
            // Growth goes to 4 below 4 entries, to 8 from 4 to 7 entries, and to 1.5 times from 8
            // on, for example 8 to 12 and 12 to 18.
            int newCapacity = 8;
            if (n >= 8) {
                newCapacity = n + (n >> 1);
            } else if (n < 4) {
                newCapacity = 4;
            }
            int[] oldHashes = hashes;
            Object[] oldArray = this.array;
            allocate(newCapacity);
            if (n == this.count) {
                int[] newHashes = this.hashes;
                // The old arrays are full at this point, so copying their whole length copies
                // every entry.
                if (newHashes.length > 0) {
                    System.arraycopy(oldHashes, 0, newHashes, 0, oldHashes.length);
                    System.arraycopy(oldArray, 0, this.array, 0, oldArray.length);
                }
                recycle(oldHashes, oldArray, n);
            } else {
                throw new ConcurrentModificationException();
            }
        }
        // Shifts the entries from insertIndex onward one place to the right, opening a gap for the
        // new pair.
        if (insertIndex < n) {
            int[] currentHashes = this.hashes;
            System.arraycopy(currentHashes, insertIndex, currentHashes, insertIndex + 1, n - insertIndex);
            Object[] currentArray = this.array;
            System.arraycopy(currentArray, insertIndex << 1, currentArray, (insertIndex + 1) << 1, (this.count - insertIndex) << 1);
        }
        int currentCount = this.count;
        // Also catches an insertion point past the capacity, which would otherwise fail on the
        // array writes below.
        if (n != currentCount || insertIndex >= this.hashes.length) {
            throw new ConcurrentModificationException();
        }
        this.hashes[insertIndex] = hash;
        Object[] currentArray = this.array;
        currentArray[insertIndex << 1] = key;
        currentArray[(insertIndex << 1) + 1] = value;
        this.count = currentCount + 1;
        return null;
    }

    /**
     * A key mapped to null counts as absent here, so its value is overwritten.
     */
    public final Object putIfAbsent(Object key, Object value) {
        Object mapValue = getOrDefault(key, null);
        return mapValue == null ? put(key, value) : mapValue;
    }

    public final Object remove(Object key) {
        int index = indexOfKey(key);
        if (index >= 0) {
            return removeAt(index);
        }
        return null;
    }

    public final Object replace(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            int valueSlot = (index << 1) + 1;
            Object[] array = this.array;
            Object old = array[valueSlot];
            array[valueSlot] = value;
            return old;
        }
        return null;
    }

    public final int size() {
        return this.count;
    }

    /**
     * Presizes the builder at 28 characters per entry and prints "(this Map)" for self-references,
     * so a map containing itself does not recurse.
     */
    @Override
    public final String toString() {
        if (isEmpty()) {
            return "{}";
        }
        StringBuilder buffer = new StringBuilder(this.count * 28);
        buffer.append('{');
        for (int i = 0; i < this.count; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            Object key = keyAt(i);
            if (key != this) {
                buffer.append(key);
            } else {
                buffer.append("(this Map)");
            }
            buffer.append('=');
            Object value = valueAt(i);
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    /**
     * Removes the entry only when its current value equals value, with null matching null.
     */
    public final boolean remove(Object key, Object value) {
        int index = indexOfKey(key);
        if (index < 0) {
            return false;
        }
        Object existingValue = valueAt(index);
        if (!(value == existingValue || (value != null && value.equals(existingValue)))) {
            return false;
        }
        removeAt(index);
        return true;
    }

    /**
     * Sets newValue only when the current value is oldValue or equals it, and returns whether it
     * did.
     */
    public final boolean replace(Object key, Object oldValue, Object newValue) {
        int index = indexOfKey(key);
        if (index < 0) {
            return false;
        }
        Object existingValue = valueAt(index);
        if (existingValue != oldValue && (oldValue == null || !oldValue.equals(existingValue))) {
            return false;
        }
        int valueSlot = (index << 1) + 1;
        Object[] array = this.array;
        Object value = array[valueSlot];
        array[valueSlot] = newValue;
        return true;
    }
}
