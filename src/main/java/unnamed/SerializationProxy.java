/*
 * Java serialization writes Random.Default in place of this object, through writeReplace.
 */
package unnamed;

import java.io.Serializable;

import kotlin.random.Random;

public final class SerializationProxy extends PlatformSelector implements Serializable {

    private final Object writeReplace() {
        return Random.Default;
    }
}
