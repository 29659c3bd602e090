/*
 * Engine-wide listener that turns each finished Cronet request carrying an OkHttp Request
 * annotation into a NetworkCallDetails event. Each event gets a fresh id from the shared call-id
 * counter and is posted to NetworkCallDetailsEventBus on the executor supplied at construction.
 */
package tv.twitch.android.network.graphql.cronet

import java.util.concurrent.Executor
import okhttp3.Request
import org.chromium.net.RequestFinishedInfo
import tv.twitch.android.network.eventlistener.CallResult
import tv.twitch.android.network.eventlistener.NetworkCallDetails
import tv.twitch.android.network.eventlistener.NetworkCallDetailsEventBus
import tv.twitch.android.network.eventlistener.NetworkCallEventListenerFactory

class CronetEngineRequestFinishedListener(
    executor: Executor
) : RequestFinishedInfo.Listener(executor) {
    override fun onRequestFinished(requestInfo: RequestFinishedInfo?) {
        // A null info produces no event.
        requestInfo?.let { requestFinishedInfo ->
            val requestHeader =
                requestFinishedInfo.annotations?.firstOrNull { it is Request }
                    ?: return

            NetworkCallDetails.Builder(
                callId = NetworkCallEventListenerFactory.nextCallId.getAndIncrement(),
                request = requestHeader as Request
            ).apply {
                NetworkCallDetailsEventBus.onNetworkCallDetails(build(CallResult.Cronet(requestFinishedInfo)))
            }
        }
    }
}
