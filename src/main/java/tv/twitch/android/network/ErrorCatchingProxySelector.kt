/*
 * Wraps the JVM default proxy selector. If its select throws IllegalArgumentException, the error
 * is reported with the network type, the VPN state and the URI, and the result of OkHttp's
 * NullProxySelector is returned instead of rethrowing. Connect failures pass straight to the
 * default selector.
 */
package tv.twitch.android.network

import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

import okhttp3.internal.proxy.NullProxySelector

import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.util.LogArg

class ErrorCatchingProxySelector(private val networkManager: NetworkManager) : ProxySelector() {
    /**
     * This is read once, at construction, so later changes to the JVM default are not seen here.
     */
    private val defaultProxySelector = getDefault()
    override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {
        defaultProxySelector.connectFailed(uri, sa, ioe)
    }

    override fun select(uri: URI?): List<Proxy> {
        return try {
            defaultProxySelector.select(uri)!!
        } catch (error: IllegalArgumentException) {
            CrashReporterUtil.throwDebugAndLogProd(
                error,
                R.string.proxy_select_error,
                LogArg.Safe(networkManager.getNetworkTypeAsString()),
                LogArg.Safe(networkManager.isConnectedToVPN().toString()),
                LogArg.Unsafe(uri.toString())
            )
            // Only reached after the report above.
            NullProxySelector.select(uri)
        }
    }
}
