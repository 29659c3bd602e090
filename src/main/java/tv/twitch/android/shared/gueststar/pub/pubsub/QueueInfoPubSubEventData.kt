/*
 * Models the payload of a queue-info pubsub event. It carries the queue status, the audio-only
 * flag, the follow and sub requirements, a count, and the viewers added to and removed from the
 * queue. Gson builds instances through the SerializedName keys. The hand-written equals, hashCode
 * and toString all cover the same ten fields, so instances act as value objects when compared or
 * logged.
 */
package tv.twitch.android.shared.gueststar.pub.pubsub

import com.google.gson.annotations.SerializedName
import tv.twitch.android.shared.gueststar.pub.models.QueueStatus

/**
 * Gson maps each snake_case key onto its property: the key updated_count lands in size and
 * viewer_added lands in viewersAdded. Renaming a property keeps its JSON key only while the
 * annotation stays.
 */
class QueueInfoPubSubEventData(
    @SerializedName("channel_id")
    val channelId: String,
    @SerializedName("queue_status")
    val queueStatus: QueueStatus,
    @SerializedName("audio_only_enabled")
    val audioOnlyEnabled: Boolean,
    @SerializedName("minimum_follow_length")
    val minFollowLengthMinutes: Int,
    @SerializedName("minimum_sub_length")
    val minSubLengthMonths: Int,
    @SerializedName("followers_enabled")
    val followersEnabled: Boolean,
    @SerializedName("subs_enabled")
    val subsEnabled: Boolean,
    @SerializedName("updated_count")
    val size: Int,
    @SerializedName("viewers_removed")
    val viewersRemoved: List<ViewerRemoved>,
    @SerializedName("viewer_added")
    val viewersAdded: List<ViewerAdded>
) {
    /**
     * Compares every constructor field and stops at the first mismatch. Both lists compare element
     * by element in order, so the same viewers listed in a different order make two events
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is QueueInfoPubSubEventData) {
            return false
        }
        if (channelId != other.channelId) {
            return false
        }
        if (queueStatus != other.queueStatus) {
            return false
        }
        if (audioOnlyEnabled != other.audioOnlyEnabled) {
            return false
        }
        if (minFollowLengthMinutes != other.minFollowLengthMinutes) {
            return false
        }
        if (minSubLengthMonths != other.minSubLengthMonths) {
            return false
        }
        if (followersEnabled != other.followersEnabled) {
            return false
        }
        if (subsEnabled != other.subsEnabled) {
            return false
        }
        if (size != other.size) {
            return false
        }
        if (viewersRemoved != other.viewersRemoved) {
            return false
        }
        return viewersAdded == other.viewersAdded
    }

    /**
     * Folds each field in declaration order as result = 31 * result + fieldHash, over the same
     * fields equals reads, so equal objects hash equally. The two Int fields add their raw value;
     * for example, result 5 with minFollowLengthMinutes 10 gives 165.
     */
    override fun hashCode(): Int {
        var result = channelId.hashCode()
        result = 31 * result + queueStatus.hashCode()
        result = 31 * result + audioOnlyEnabled.hashCode()
        result = 31 * result + minFollowLengthMinutes
        result = 31 * result + minSubLengthMonths
        result = 31 * result + followersEnabled.hashCode()
        result = 31 * result + subsEnabled.hashCode()
        result = 31 * result + size
        result = 31 * result + viewersRemoved.hashCode()
        result = 31 * result + viewersAdded.hashCode()
        return result
    }

    override fun toString(): String {
        return "QueueInfoPubSubEventData(channelId=$channelId, queueStatus=$queueStatus, audioOnlyEnabled=$audioOnlyEnabled, minFollowLengthMinutes=$minFollowLengthMinutes, minSubLengthMonths=$minSubLengthMonths, followersEnabled=$followersEnabled, subsEnabled=$subsEnabled, size=$size, viewersRemoved=$viewersRemoved, viewersAdded=$viewersAdded)"
    }
}
