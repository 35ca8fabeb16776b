/*
 * Keeps three pieces of state between calls: start, searchIndex and count. Each next asks the
 * delimiter for a match from searchIndex and returns the range before it. Traced with input "a,b"
 * and a comma delimiter: the first next gives 0..0 and sets start to 2, and the second finds no
 * match, gives 2..2 and ends.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.ranges.IntRange;

/**
 * Gives the ranges of a DelimitedSequence's input that lie between the matches its delimiter
 * function finds. The delimiter gets the input and a search index and returns (index, length) of
 * the next match, or null. With a positive limit, at most limit ranges are given and the last one
 * runs to the end of the input.
 */
public final class DelimitedIterator implements Iterator<IntRange> {
    public final DelimitedSequence sequence;
    // Start of the next range, or -1 once the last range has been given.
    public int start;
    /**
     * Where the delimiter starts looking; it differs from start only after an empty match.
     */
    public int searchIndex;
    /**
     * Number of ranges given so far, increased before each search and compared with the limit.
     */
    public int count;

    public DelimitedIterator(DelimitedSequence sequence) {
        this.sequence = sequence;
        // startIndex is clamped into 0..length, so a start past the end gives one empty range
        // instead of an error.
        this.start = Math.min(Math.max(sequence.startIndex, 0), sequence.input.length());
        this.searchIndex = this.start;
    }

    @Override
    public boolean hasNext() {
        return this.start >= 0;
    }

    @Override
    public IntRange next() {
        if (this.start < 0) {
            throw new NoSuchElementException();
        }
        CharSequence input = this.sequence.input;
        int limit = this.sequence.limit;
        this.count++;
        Pair match = null;
        // With limit 2, the second call skips the search, so its range runs to the end even when
        // more delimiters follow.
        if ((limit <= 0 || this.count < limit) && this.searchIndex <= input.length()) {
            match = (Pair) this.sequence.delimiter.invoke(input, this.searchIndex);
        }
        IntRange range;
        if (match == null) {
            // This range may be empty: when start equals the length, it is start..start-1.
            range = new IntRange(this.start, input.length() - 1);
            this.start = -1;
        } else {
            int index = (Integer) match.getFirst();
            int length = (Integer) match.getSecond();
            range = new IntRange(this.start, index - 1);
            this.start = index + length;
            // An empty match moves the search on by one, so it is not found again.
            this.searchIndex = this.start + (length == 0 ? 1 : 0);
        }
        return range;
    }
}
