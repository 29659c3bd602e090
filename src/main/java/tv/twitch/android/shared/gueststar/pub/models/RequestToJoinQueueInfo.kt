/*
 * Holds a snapshot of a channel's request-to-join queue: its state, whether the viewer is in it,
 * and the entry limits. The private channelId still counts in equals, hashCode and toString.
 */
package tv.twitch.android.shared.gueststar.pub.models

data class RequestToJoinQueueInfo(
    private val channelId: String,
    val size: Int,
    val queueStatus: QueueStatus,
    val queueUserMode: QueueUserMode,
    val isSelfInQueue: Boolean,
    val isAudioOnlyMode: Boolean,
    val minFollowLength: MinFollowLength,
    val minSubLengthMonths: Int,
)
