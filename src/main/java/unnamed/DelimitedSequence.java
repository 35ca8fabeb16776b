/*
 * Holds the input, start index, limit and delimiter function of a lazy Kotlin sequence, while
 * DelimitedIterator does the splitting from this object.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

public final class DelimitedSequence implements Sequence {

    public final CharSequence input;
    public final int startIndex;
    public final int limit;
    public final Function2 delimiter;

    public DelimitedSequence(CharSequence input, int startIndex, int limit, Function2 delimiter) {
        Intrinsics.checkNotNullParameter(input, "input");
        this.input = input;
        this.startIndex = startIndex;
        this.limit = limit;
        this.delimiter = delimiter;
    }

    @Override
    public final Iterator iterator() {
        // Each call starts a new pass, so the sequence can be iterated more than once.
        return new DelimitedIterator(this);
    }
}
