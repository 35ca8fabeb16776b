/*
 * Builds, once at class load, a read-only map of default request headers, each name mapped to a
 * single-value list; attempts to change it throw UnsupportedOperationException.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DefaultHeaders {
  public static final Map<String, List<HeaderValue>> HEADERS;

  static {
    String defaultUserAgent = System.getProperty("http.agent");
    Map<String, List<HeaderValue>> headers = new HashMap<>(2);
    // User-Agent is added only when http.agent is set and non-empty.
    if (!TextUtils.isEmpty(defaultUserAgent)) {
      headers.put("User-Agent", Collections.<HeaderValue>singletonList(new HeaderValue(defaultUserAgent)));
    }
    // force only identity (uncompressed) responses
    headers.put("Accept-Encoding", Collections.<HeaderValue>singletonList(new HeaderValue("identity")));
    HEADERS = Collections.unmodifiableMap(headers);
  }
}
