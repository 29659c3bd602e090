/*
 * Carries the integer parsed from a notification summary's "unseen_view_count" JSON field.
 */
package tv.twitch.android.feature.notification.center.pubsub

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OnsiteNotificationUpdateSummary(
    @SerializedName("unseen_view_count") val unseenViewCount: Int
)
