package unnamed;

/* Attribute resource ids. */
public abstract class AttrIds {
    public static int alpha = 2130968623;
    public static int coordinatorLayoutStyle = 2130968911;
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
    public static int keylines = 2130969196;
    public static int layout_anchor = 2130969210;
    public static int layout_anchorGravity = 2130969211;
    public static int layout_behavior = 2130969212;
    public static int layout_dodgeInsetEdges = 2130969261;
    public static int layout_insetEdge = 2130969271;
    public static int layout_keyline = 2130969272;
    public static int statusBarBackground = 2130969606;
    public static int ttcIndex = 2130969809;
}
