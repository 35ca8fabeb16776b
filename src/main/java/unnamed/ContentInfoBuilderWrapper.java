package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * Adapts the platform ContentInfo.Builder, available from API 31, to IntentBuilder.
 */
public final class ContentInfoBuilderWrapper implements IntentBuilder {

    public final ContentInfo.Builder builder;

    public ContentInfoBuilderWrapper(ClipData clipData, int i) {
        this.builder = ContentInfoHelper.newBuilder(clipData, i);
    }

    @Override // unnamed.IntentBuilder
    public final void setData(Uri uri) {
        // The Uri is stored as the link Uri of the content.
        ContentInfoHelper.setLinkUri(this.builder, uri);
    }

    @Override // unnamed.IntentBuilder
    public final ContentPayload build() {
        // Every call builds a new ContentInfo and wraps it, so repeated calls never share a
        // payload.
        return new ContentPayload(new ContentInfoWrapper(this.builder.build()));
    }

    @Override // unnamed.IntentBuilder
    public final void setExtras(Bundle bundle) {
        ContentInfoHelper.setExtras(this.builder, bundle);
    }

    @Override // unnamed.IntentBuilder
    public final void setFlags(int i) {
        ContentInfoHelper.setFlags(this.builder, i);
    }
}
