package unnamed;

/**
 * Float scores keyed by CacheKey, also readable by position through keyAt and valueAt.
 */
public interface ScoreCache {
    public float valueAt(int index);

    public float get(CacheKey cacheKey);

    public boolean containsKey(CacheKey cacheKey);

    public void clear();

    public int size();

    public float remove(CacheKey cacheKey, boolean z5);

    public CacheKey keyAt(int index);

    public void add(CacheKey cacheKey, float f10, boolean z5);

    public float apply(Sizer sizer, boolean z5);

    public void applyThreshold(float threshold);

    public void put(CacheKey cacheKey, float f10);

    public void invert();
}
