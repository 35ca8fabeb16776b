/*
 * Stores a growable bit list as a chain of 64-bit buckets. Bit i of this bucket is index i, and
 * indices from 64 up pass to next with 64 subtracted. Insert and remove shift every later bit by
 * one across bucket boundaries, like list insertion; setBit and clearBit change a single bit.
 */
package unnamed;

public final class LongBitSet {
    public long bits = 0;
    public LongBitSet next;

    public final void clearBit(int index) {
        if (index >= 64) {
            LongBitSet longBitSet = this.next;
            if (longBitSet != null) {
                longBitSet.clearBit(index - 64);
                return;
            }
            return;
        }
        this.bits = (~(1L << index)) & this.bits;
    }

    /**
     * Counts the set bits below index, walking the chain; for example, bits 0b1011 with index 2
     * are masked to 0b11, giving 2.
     */
    public final int countBefore(int index) {
        LongBitSet longBitSet = this.next;
        if (longBitSet == null) {
            if (index >= 64) {
                return Long.bitCount(this.bits);
            }
            return Long.bitCount(this.bits & ((1L << index) - 1));
        }
        if (index < 64) {
            return Long.bitCount(this.bits & ((1L << index) - 1));
        }
        return Long.bitCount(this.bits) + longBitSet.countBefore(index - 64);
    }

    public final void ensureNext() {
        if (this.next == null) {
            this.next = new LongBitSet();
        }
    }

    /**
     * Reading past the last bucket creates empty buckets, so get can grow the chain.
     */
    public final boolean get(int index) {
        if (index >= 64) {
            ensureNext();
            return this.next.get(index - 64);
        }
        return (this.bits & (1L << index)) != 0;
    }

    /**
     * Bits at and above index move up one place, and the old bit 63 becomes index 0 of next; for
     * example, bits 0b101 after insert(1, true) become 0b1011.
     */
    public final void insert(int index, boolean value) {
        if (index >= 64) {
            ensureNext();
            this.next.insert(index - 64, value);
            return;
        }
        long current = this.bits;
        // The highest bit is shifted out and carried into the next bucket
        boolean carry = (current & Long.MIN_VALUE) != 0;
        long lowerMask = (1L << index) - 1;
        this.bits = ((current & (~lowerMask)) << 1) | (current & lowerMask);
        if (value) {
            setBit(index);
        } else {
            clearBit(index);
        }
        // Forwarding even a false carry when next exists keeps the later buckets shifted too.
        if (carry || this.next != null) {
            ensureNext();
            this.next.insert(0, carry);
        }
    }

    /**
     * Returns the removed bit. Bit 0 of next refills bit 63, then next shifts down the same way;
     * for example, bits 0b1101 after remove(2) return true and leave 0b101.
     */
    public final boolean remove(int index) {
        if (index >= 64) {
            ensureNext();
            return this.next.remove(index - 64);
        }
        long bitMask = 1L << index;
        long current = this.bits;
        boolean wasSet = (current & bitMask) != 0;
        long cleared = current & (~bitMask);
        this.bits = cleared;
        long lowerMask = bitMask - 1;
        // Shift the bits above the removed one down by one position
        this.bits = (lowerMask & cleared) | Long.rotateRight((~lowerMask) & cleared, 1);
        LongBitSet longBitSet = this.next;
        if (longBitSet != null) {
            if (longBitSet.get(0)) {
                setBit(63);
            }
            this.next.remove(0);
        }
        return wasSet;
    }

    public final void clear() {
        this.bits = 0L;
        LongBitSet longBitSet = this.next;
        if (longBitSet != null) {
            longBitSet.clear();
        }
    }

    public final void setBit(int index) {
        if (index >= 64) {
            ensureNext();
            this.next.setBit(index - 64);
        } else {
            this.bits |= 1L << index;
        }
    }

    /**
     * Buckets print from the far end down to this one, joined by xx; toBinaryString drops leading
     * zeros, so the bucket widths vary.
     */
    @Override
    public final String toString() {
        if (this.next == null) {
            return Long.toBinaryString(this.bits);
        }
        return this.next.toString() + "xx" + Long.toBinaryString(this.bits);
    }
}
