package unnamed;

import java.io.Serializable;

public final class SerializationProxy extends PlatformSelector implements Serializable {

    private final Object writeReplace() {
        return SerializedForm.INSTANCE;
    }
}
