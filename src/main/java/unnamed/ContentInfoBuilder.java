/*
 * The setters return nothing, so calls cannot be chained; build gives the AndroidX
 * ContentInfoCompat.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/**
 * The setters configure the content, and build produces the ContentInfoCompat.
 */
public interface ContentInfoBuilder {
    void setLinkUri(Uri uri);

    ContentInfoCompat build();

    void setExtras(Bundle extras);

    void setFlags(int flags);
}
