/*
 * Gson maps the snake_case user_id and channel_id keys of a subscription update pubsub message
 * onto this class, and @Keep preserves it through code shrinking so that reflection still finds
 * it.
 */
package tv.twitch.android.shared.subscriptions.pub.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubscriptionUpdatePubsubEvent(
    @SerializedName("user_id") val userId: String,
    @SerializedName("channel_id") val channelId: String
)
