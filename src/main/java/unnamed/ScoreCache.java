/*
 * Declares float values keyed by SolverVariable. Entries are changed with put, add, remove and
 * clear, and in bulk with invert, applyThreshold, or apply from an ArrayRow definition.
 */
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

    public float remove(SolverVariable cacheKey, boolean removeFromDefinition);

    public SolverVariable keyAt(int index);

    public void add(SolverVariable cacheKey, float value, boolean removeFromDefinition);

    public float apply(ArrayRow definition, boolean removeFromDefinition);

    public void applyThreshold(float threshold);

    public void put(SolverVariable cacheKey, float value);

    public void invert();
}
