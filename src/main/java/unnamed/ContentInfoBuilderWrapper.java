/*
 * Forwards each setter straight to the wrapped platform builder, and build() turns the platform
 * result into the compat type, so callers deal only with ContentInfoBuilder and ContentInfoCompat.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import androidx.core.view.ContentInfoCompat;

/**
 * Adapts the platform ContentInfo.Builder, available from API 31, to ContentInfoBuilder.
 */
public final class ContentInfoBuilderWrapper implements ContentInfoBuilder {

    public final ContentInfo.Builder builder;

    /**
     * The platform builder is created at once, so this class can only be constructed where the
     * platform ContentInfo class exists.
     */
    public ContentInfoBuilderWrapper(ClipData clipData, int source) {
        this.builder = new ContentInfo.Builder(clipData, source);
    }

    @Override // unnamed.ContentInfoBuilder
    public final void setLinkUri(Uri uri) {
        this.builder.setLinkUri(uri);
    }

    @Override // unnamed.ContentInfoBuilder
    public final ContentInfoCompat build() {
        return ContentInfoCompat.toContentInfoCompat(this.builder.build());
    }

    @Override // unnamed.ContentInfoBuilder
    public final void setExtras(Bundle bundle) {
        this.builder.setExtras(bundle);
    }

    @Override // unnamed.ContentInfoBuilder
    public final void setFlags(int flags) {
        this.builder.setFlags(flags);
    }
}
