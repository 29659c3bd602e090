/*
 * Gson model for one onsite-notification pub-sub message; its JSON "data" object becomes
 * container.
 */
package tv.twitch.android.feature.notification.center.pubsub

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OnsiteNotificationPubSubEvent(
    @SerializedName("data") val container: OnsiteNotificationPubSubEventContainer
)
