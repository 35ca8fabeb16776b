/*
 * Shared instance that forwards an extension id to SdkExtensions.getExtensionVersion.
 */
package unnamed;

import android.os.ext.SdkExtensions;

public final class SdkExtensionVersions {
    public static final SdkExtensionVersions INSTANCE = new SdkExtensionVersions();

    public final int getExtensionVersion(int id) {
        return SdkExtensions.getExtensionVersion(id);
    }
}
