/*
 * Wraps the real request-to-join pubsub client with a local dispatcher so queue info updates can
 * be injected by hand alongside live ones, with queueInfoObserver merging both sources.
 */
package tv.twitch.android.shared.gueststar.pubsub

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.gueststar.pub.models.QueueStatus
import tv.twitch.android.shared.gueststar.pub.pubsub.IRequestToJoinPubSubClient
import tv.twitch.android.shared.gueststar.pub.pubsub.QueueInfoPubSubEventData
import tv.twitch.android.shared.gueststar.pub.pubsub.RequestToJoinQueueInfoPubSubEvent
import tv.twitch.android.shared.gueststar.pub.pubsub.ViewerAdded
import tv.twitch.android.shared.gueststar.pub.pubsub.ViewerRemoved

class RequestToJoinDebugPubSubClient @Inject constructor(
    private val requestToJoinPubSubClient: RequestToJoinPubSubClient
) : IRequestToJoinPubSubClient {

    /**
     * Belongs to this instance, so pushed events reach only observers obtained from this same
     * object.
     */
    private val queueInfoEvents = EventDispatcher<RequestToJoinQueueInfoPubSubEvent>()

    fun pushQueueInfoUpdateEvent(
        queueStatus: QueueStatus,
        isViewerCooled: Boolean,
        isEligibleForCooldown: Boolean,
        isEligible: Boolean,
        queuePosition: Int? = null,
        viewersRemoved: List<ViewerRemoved>,
        viewersAdded: List<ViewerAdded>,
        viewerCount: Int? = null,
        totalRequestCount: Int? = null,
    ) {
        // Only the queue status and the added and removed viewer lists come from the caller; the
        // channel id is the literal string channelId, every follower, subscriber and audio setting
        // is fixed to false or zero, and size falls back to 0 when viewerCount is null, so null
        // and 0 produce the same event while 7 gives size 7.
        queueInfoEvents.pushEvent(
            RequestToJoinQueueInfoPubSubEvent.QueueInfoUpdate(
                data = QueueInfoPubSubEventData(
                    channelId = "channelId",
                    queueStatus = queueStatus,
                    audioOnlyEnabled = false,
                    minFollowLengthMinutes = 0,
                    minSubLengthMonths = 0,
                    followersEnabled = false,
                    subsEnabled = false,
                    size = viewerCount ?: 0,
                    viewersRemoved = viewersRemoved,
                    viewersAdded = viewersAdded
                )
            )
        )
    }

    override fun queueInfoObserver(channelId: String): Flowable<RequestToJoinQueueInfoPubSubEvent> {
        // The channelId argument selects only the live topic; injected events reach every observer
        // regardless of the channel it asked for.
        return queueInfoEvents.eventObserver()
            .mergeWith(requestToJoinPubSubClient.queueInfoObserver(channelId))
    }
}
