package tv.twitch.android.core.analytics

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject
import tv.twitch.android.util.StringUtils

/**
 * Implements batching events together and sending them all at once.
 */
@Singleton
class SpadeBatchingTracker @Inject constructor(
    private val spadeApi: SpadeApi,
) {

    // List used to batch tracking events together.
    private val eventsQueuedForBatchSending: MutableList<JSONObject> = mutableListOf()
    /**
     * Bound to the main looper, so the delayed flush runs on the main thread.
     */
    private val trackingBatchHandler: Handler = Handler(Looper.getMainLooper())
    private val trackingBatchRunnable = Runnable {
        sendBatchedTrackingEventsToSpadeApi()
    }

    @Synchronized
    fun sendBatchedTrackingEventsToSpadeApi() {
        if (eventsQueuedForBatchSending.isNotEmpty()) {
            // Passes the live list and then clears it. This holds only if the list is serialized
            // synchronously before clear(), which convertEventListToString does.
            spadeApi.sendEventsBatch(eventsQueuedForBatchSending)
            eventsQueuedForBatchSending.clear()
        }
    }

    /**
     * Spade events are batched and sent 30 seconds after the first queued event
     * or when there are 20 events queued to send.
     */
    @Suppress("KotlinConstantConditions")
    @Synchronized
    fun sendEventToSpadeApi(eventName: String, event: JSONObject) {
        // The event is queued before the checks, so an immediate event also flushes everything
        // already waiting.
        eventsQueuedForBatchSending.add(event)
        // Send events to spade immediately if the event is minute-watched or crashlytics_crash
        if (StringUtils.equals(eventName, "minute-watched") ||
            StringUtils.equals(eventName, "crashlytics_crash")
        ) {
            // An immediate flush leaves any pending delayed runnable in place; it later finds an
            // empty queue and does nothing.
            sendBatchedTrackingEventsToSpadeApi()
        } else if (eventsQueuedForBatchSending.size == 1) {
            trackingBatchHandler.postDelayed(
                trackingBatchRunnable,
                BATCHED_TRACKING_DELAY_MS
            )
        } else if (eventsQueuedForBatchSending.size >= 20) {
            trackingBatchHandler.removeCallbacks(trackingBatchRunnable)
            sendBatchedTrackingEventsToSpadeApi()
        }
    }

    companion object {

        private val BATCHED_TRACKING_DELAY_MS =
            TimeUnit.SECONDS.toMillis(30L)
    }
}
