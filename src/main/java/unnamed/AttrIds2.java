package unnamed;

/**
 * Attribute resource ids. Each value must match the id assigned in the compiled resources, or
 * lookups will read a different attribute. The fields are not final, so they can be reassigned at
 * runtime.
 */
public abstract class AttrIds2 {
    public static int alpha = 2130968623;
    public static int font = 2130969092;
    public static int fontProviderAuthority = 2130969094;
    public static int fontProviderCerts = 2130969095;
    public static int fontProviderFetchStrategy = 2130969096;
    public static int fontProviderFetchTimeout = 2130969097;
    public static int fontProviderPackage = 2130969098;
    public static int fontProviderQuery = 2130969099;
    public static int fontProviderSystemFontFamily = 2130969100;
    public static int fontStyle = 2130969101;
    public static int fontVariationSettings = 2130969102;
    public static int fontWeight = 2130969103;
    public static int lStar = 2130969197;
    public static int nestedScrollViewStyle = 2130969438;
    public static int queryPatterns = 2130969499;
    public static int shortcutMatchRequired = 2130969547;
    public static int ttcIndex = 2130969809;
}
