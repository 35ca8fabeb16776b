/*
 * Forwards a WebView's load progress to its activity's window progress indicator.
 */
package unnamed;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows a page's loading progress in the window's progress bar (0-100 scaled to 0-10000).
 */
public final class WebViewChromeClient extends WebChromeClient {
    public final Activity activity;

    public WebViewChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // For example, 45 becomes 4500; 100 gives 10000, the top of Activity.setProgress's range.
        activity.setProgress(progress * 100);
    }
}
