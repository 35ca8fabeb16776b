package unnamed;

public abstract class PlatformSelector {

    public static final CompatStrategy strategy;
    public static final SerializationProxy compatHelper = new SerializationProxy();

    static {
        Integer valueOf = SdkVersion.sdkInt;
        // An unknown SDK version (null) is treated as 34 or later.
        strategy = (valueOf == null || valueOf.intValue() >= 34) ? new ModernCompatStrategy() : new LegacyCompatStrategy();
    }

}
