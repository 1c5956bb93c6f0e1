/*
 * Configures Conscrypt-backed sockets through the static Conscrypt API rather than through
 * standard SSLParameters. The companion factory accepts a socket only when Conscrypt is usable on
 * this platform and the socket is a Conscrypt socket, while the instance methods check only the
 * socket type. configureTls turns on session tickets and sets the ALPN names from the given
 * protocol list. getSelectedProtocol returns the negotiated name, or null for other sockets.
 */
package tls.socket

import org.conscrypt.Conscrypt
import platform.ConscryptPlatform
import platform.Platform
import javax.net.ssl.SSLSocket

class ConscryptSocketAdapter : SocketAdapter {
    companion object {
        val factory: SocketAdapterSource.Factory =
            object : SocketAdapterSource.Factory {
                override fun isSupported(sslSocket: SSLSocket): Boolean {
                    return ConscryptPlatform.isSupported() && Conscrypt.isConscrypt(sslSocket)
                }

                override fun create(sslSocket: SSLSocket): SocketAdapter {
                    return ConscryptSocketAdapter()
                }
            }
    }

    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return Conscrypt.isConscrypt(sslSocket)
    }

    override fun isAvailable(): Boolean {
        return ConscryptPlatform.isSupported()
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return if (isSupported(sslSocket)) {
            Conscrypt.getApplicationProtocol(sslSocket)
        } else {
            null
        }
    }

    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<*>,
    ) {
        // Sockets that are not Conscrypt sockets are left untouched, so for them this call does
        // nothing.
        if (isSupported(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)

            Conscrypt.setApplicationProtocols(sslSocket, Platform.protocolNames(protocols).toTypedArray())
        }
    }
}
