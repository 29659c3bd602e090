/*
 * Session statuses that Gson maps from the pubsub status strings.
 */
package tv.twitch.android.shared.qna.network.pubsub

import com.google.gson.annotations.SerializedName

enum class QnaSessionPubsubStatus {
    @SerializedName("STARTED")
    STARTED,
    @SerializedName("ENDED")
    ENDED
}
