/*
 * Adapts TLS sockets to the android.net.ssl.SSLSockets API, which exists only from API level 29,
 * on Android builds at that level or higher. buildIfSupported returns an instance only when the
 * companion's isAvailable check passes, and the instance's isAvailable uses the same check.
 * configureTls turns on session tickets and writes the ALPN protocol names into the socket's
 * parameters, and getSelectedProtocol reads back the negotiated name.
 */
package tls.socket

import android.annotation.TargetApi
import android.net.ssl.SSLSockets
import android.os.Build
import platform.Platform
import java.io.IOException
import javax.net.ssl.SSLSocket

/**
 * An implementation of [SocketAdapter] that works with Android Platform 29+ and above.
 */
@TargetApi(29)
class Android29SocketAdapter : SocketAdapter {
    
    companion object {
        fun buildIfSupported(): SocketAdapter? {
            return if (isAvailable()) {
                Android29SocketAdapter()
            } else {
                null
            }
        }
        
        fun isAvailable(): Boolean {
            return Platform.isAndroid() && Build.VERSION.SDK_INT >= 29
        }
    }
    
    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }
    
    override fun isAvailable(): Boolean {
        return Companion.isAvailable()
    }
    
    /**
     * A null or empty negotiated protocol both come back as null, so callers see one value meaning
     * no protocol.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        sslSocket.applicationProtocol.takeIf { it != null && it != "" }
    
    @Suppress("NewApi")
    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<*>,
    ) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)
            
            // The parameters are read, changed and then assigned back to the socket, because the
            // change applies only once it is set on the socket.
            val sslParameters =
                sslSocket.sslParameters.apply {
                    applicationProtocols = Platform.protocolNames(protocols).toTypedArray()
                }
            
            sslSocket.sslParameters = sslParameters
        } catch (iae: IllegalArgumentException) {
            // An IllegalArgumentException from the platform calls is rethrown as IOException, so
            // callers handle it like other connection failures.
            throw IOException("Android internal error", iae)
        }
    }
}
