/*
 * Both values are read from string resources on each call; no field caches them.
 */
package unnamed;

import android.app.Application;

/**
 * The application. It holds the key id and the secret that sign every request to the server.
 */
public class App extends Application {
    /** Secret appended last to the input of every "apiKey" SHA-1 digest. */
    public String getApiSecret() {
        return getString(R.string.api_secret);
    }

    /** Value of the "apiKeyId" query parameter. */
    public String getApiKeyId() {
        return getString(R.string.api_key_id);
    }
}
