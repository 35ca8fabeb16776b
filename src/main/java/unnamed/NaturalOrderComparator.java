/*
 * Orders Comparable values by their own compareTo through one shared stateless instance. A null
 * argument fails the Kotlin null check before any comparison runs.
 */
package unnamed;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    @Override
    public final int compare(Object a, Object b) {
        Comparable first = (Comparable) a;
        Comparable second = (Comparable) b;
        Intrinsics.checkNotNullParameter(first, "a");
        Intrinsics.checkNotNullParameter(second, "b");
        return first.compareTo(second);
    }

    @Override
    public final Comparator reversed() {
        // Returns the JDK's reverse natural-order comparator instead of wrapping this instance.
        return Comparator.reverseOrder();
    }
}
