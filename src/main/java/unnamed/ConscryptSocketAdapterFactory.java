package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapterFactory implements SocketProviderSpi {
    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        boolean enabled = ConscryptPlatformState.enabled;
        if (ConscryptSupport.isSupported() && Conscrypt.isConscrypt(socket)) {
            return true;
        }
        return false;
    }

    @Override
    public final TlsPeer wrapSocket(SSLSocket socket) {
        // The returned peer does not use the socket argument.
        return new ConscryptTlsPeer();
    }
}
