package unnamed;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLSocket;

public final class BcSocketProvider implements SocketProviderSpi {
    @Override
    public boolean supports(SSLSocket bcSocket) {
        // Claims only Bouncy Castle sockets, and only when JSSE support is available.
        return JsseSupport.isSupported() && bcSocket instanceof BCSSLSocket;
    }

    @Override
    public TlsPeer newEngine(SSLSocket bcSocket) {
        return new BcTlsPeer();
    }
}
