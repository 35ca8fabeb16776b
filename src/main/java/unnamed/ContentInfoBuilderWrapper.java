package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import androidx.core.view.ContentInfoCompat;

/**
 * Adapts the platform ContentInfo.Builder, available from API 31, to IntentBuilder.
 */
public final class ContentInfoBuilderWrapper implements IntentBuilder {

    public final ContentInfo.Builder builder;

    public ContentInfoBuilderWrapper(ClipData clipData, int i) {
        this.builder = new ContentInfo.Builder(clipData, i);
    }

    @Override // unnamed.IntentBuilder
    public final void setData(Uri uri) {
        // The Uri is stored as the link Uri of the content.
        this.builder.setLinkUri(uri);
    }

    @Override // unnamed.IntentBuilder
    public final ContentInfoCompat build() {
        // Every call builds a new ContentInfo and wraps it, so repeated calls never share a
        // payload.
        return ContentInfoCompat.toContentInfoCompat(this.builder.build());
    }

    @Override // unnamed.IntentBuilder
    public final void setExtras(Bundle bundle) {
        this.builder.setExtras(bundle);
    }

    @Override // unnamed.IntentBuilder
    public final void setFlags(int i) {
        this.builder.setFlags(i);
    }
}
