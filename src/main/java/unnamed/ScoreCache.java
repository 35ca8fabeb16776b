package unnamed;

import androidx.constraintlayout.core.ArrayRow;
import androidx.constraintlayout.core.SolverVariable;

/**
 * Float scores keyed by SolverVariable, also readable by position through keyAt and valueAt.
 */
public interface ScoreCache {
    public float valueAt(int index);

    public float get(SolverVariable cacheKey);

    public boolean containsKey(SolverVariable cacheKey);

    public void clear();

    public int size();

    public float remove(SolverVariable cacheKey, boolean z5);

    public SolverVariable keyAt(int index);

    public void add(SolverVariable cacheKey, float f10, boolean z5);

    public float apply(ArrayRow sizer, boolean z5);

    public void applyThreshold(float threshold);

    public void put(SolverVariable cacheKey, float f10);

    public void invert();
}
