package tv.twitch.android.network.websocket.okhttp

import okhttp3.Headers
import tv.twitch.android.network.websocket.HttpHeader

/**
 * The headers in list order; a name given twice is sent twice.
 */
fun List<HttpHeader>.toOkHttpHeaders(): Headers =
    Headers.Builder().apply { forEach { add(it.name, it.value) } }.build()
