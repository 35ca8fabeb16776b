package unnamed;

/**
 * Attribute resource ids for the recycler view, fast scroll and font provider attributes. The
 * values must match the packaged resources and are not derived here.
 */
public abstract class AttrIds3 {
    public static int alpha = 2130968623;
    public static int fastScrollEnabled = 2130969051;
    public static int fastScrollHorizontalThumbDrawable = 2130969052;
    public static int fastScrollHorizontalTrackDrawable = 2130969053;
    public static int fastScrollVerticalThumbDrawable = 2130969054;
    public static int fastScrollVerticalTrackDrawable = 2130969055;
    public static int font = 2130969092;
    public static int fontProviderAuthority = 2130969094;
    public static int fontProviderCerts = 2130969095;
    public static int fontProviderFetchStrategy = 2130969096;
    public static int fontProviderFetchTimeout = 2130969097;
    public static int fontProviderPackage = 2130969098;
    public static int fontProviderQuery = 2130969099;
    public static int fontStyle = 2130969101;
    public static int fontVariationSettings = 2130969102;
    public static int fontWeight = 2130969103;
    public static int layoutManager = 2130969209;
    public static int recyclerViewStyle = 2130969509;
    public static int reverseLayout = 2130969515;
    public static int spanCount = 2130969574;
    public static int stackFromEnd = 2130969586;
    public static int ttcIndex = 2130969809;
}
