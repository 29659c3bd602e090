/*
 * Holds the optional "summary" object of a pub-sub message's "data", which is null when absent.
 */
package tv.twitch.android.feature.notification.center.pubsub

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OnsiteNotificationPubSubEventContainer(
    @SerializedName("summary") val summary: OnsiteNotificationUpdateSummary?
)
