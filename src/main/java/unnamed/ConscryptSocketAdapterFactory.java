/*
 * Factory for deferred TLS socket adapters. It matches a socket only when the Conscrypt platform
 * is supported and the socket is a Conscrypt socket.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.ConscryptPlatform;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapterFactory implements DeferredSocketAdapter.Factory {
    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        if (ConscryptPlatform.Companion.isSupported() && Conscrypt.isConscrypt(socket)) {
            return true;
        }
        return false;
    }

    @Override
    public final SocketAdapter create(SSLSocket socket) {
        // The socket argument is ignored, and every call returns a new adapter.
        return new ConscryptSocketAdapter();
    }
}
