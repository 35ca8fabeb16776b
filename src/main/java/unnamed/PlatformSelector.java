/*
 * Picks once, when the class loads, the Kotlin thread-local Random: platform-backed on API 34 and
 * above, the fallback below that; it also holds one shared SerializationProxy.
 */
package unnamed;

import android.os.Build;

import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;
import kotlin.random.jdk8.PlatformThreadLocalRandom;

public abstract class PlatformSelector {

    public static final Random strategy;
    public static final SerializationProxy compatHelper = new SerializationProxy();

    static {
        Integer sdkInt = Build.VERSION.SDK_INT;
        strategy = (sdkInt == null || sdkInt.intValue() >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ? new PlatformThreadLocalRandom() : new FallbackThreadLocalRandom();
    }

}
