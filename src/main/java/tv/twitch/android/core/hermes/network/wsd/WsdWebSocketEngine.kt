/*
 * Extends the OkHttp engine so each socket it opens comes back wrapped as a WsdConnection, which
 * brings that class's message parsing and its rule against sending.
 */
package tv.twitch.android.core.hermes.network.wsd

import com.google.gson.GsonBuilder
import javax.inject.Inject
import javax.inject.Named
import okhttp3.WebSocket
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.network.websocket.HttpHeader
import tv.twitch.android.network.websocket.okhttp.OkHttpWebSocketEngine
import tv.twitch.android.network.websocket.okhttp.OkHttpWebSocketListener

class WsdWebSocketEngine @Inject constructor(
    webSocketFactory: WebSocket.Factory,
    @Named openTimeoutMillis: Long,
    private val crashReporter: CrashReporterUtil,
) : OkHttpWebSocketEngine(webSocketFactory, openTimeoutMillis) {

    override suspend fun open(
        url: String,
        headers: List<HttpHeader>,
        listener: OkHttpWebSocketListener,
    ): WsdConnection {
        // super.open does the actual opening. Each connection gets its own default Gson, and all
        // of them share the injected crashReporter.
        return WsdConnection(
            super.open(url, headers, listener),
            crashReporter,
            GsonBuilder().create(),
        )
    }
}
