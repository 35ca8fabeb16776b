/*
 * Lets OkHttp's deferred socket adapter recognise Bouncy Castle TLS sockets and supply a Bouncy
 * Castle adapter for them.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.BouncyCastlePlatform;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

import org.bouncycastle.jsse.BCSSLSocket;

public final class BcSocketProvider implements DeferredSocketAdapter.Factory {
    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        // A socket matches only if the Bouncy Castle platform is available and the socket is a
        // BCSSLSocket.
        return BouncyCastlePlatform.Companion.isSupported() && sslSocket instanceof BCSSLSocket;
    }

    @Override
    public SocketAdapter create(SSLSocket sslSocket) {
        return new BouncyCastleSocketAdapter();
    }
}
