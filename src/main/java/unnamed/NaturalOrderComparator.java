package unnamed;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    @Override
    public final int compare(Object a, Object b) {
        Comparable comparable = (Comparable) a;
        Comparable comparable2 = (Comparable) b;
        NullChecks.checkParameterNotNull(comparable, "a");
        NullChecks.checkParameterNotNull(comparable2, "b");
        return comparable.compareTo(comparable2);
    }

    @Override
    public final Comparator reversed() {
        return ReverseOrderComparator.INSTANCE;
    }
}
