/*
 * Payload of a pixel tracking update, carrying only a refresh flag.
 */
package tv.twitch.android.shared.player.ads.pubsub.model

import androidx.annotation.Keep

@Keep
data class PixelTrackingUpdateModel(
        val refresh: Boolean
)
