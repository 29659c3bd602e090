/*
 * Gives each OkHttp call, and each Cronet listener, its id from one shared atomic counter, so ids
 * from both sources form a single sequence in creation order.
 */
package tv.twitch.android.network.eventlistener

import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Call
import okhttp3.EventListener

object NetworkCallEventListenerFactory : EventListener.Factory {

    val nextCallId = AtomicInteger(0)

    override fun create(call: Call): EventListener {
        return NetworkCallEventListener(
            nextCallId.getAndIncrement()
        )
    }

    fun createForCronet(): CronetNetworkEventListener {
        return CronetNetworkEventListener(nextCallId.getAndIncrement())
    }
}
