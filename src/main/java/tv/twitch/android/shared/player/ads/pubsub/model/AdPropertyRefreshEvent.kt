/*
 * Models ad-property refresh pubsub messages, with @Keep preserving names for reflective Gson
 * parsing.
 */
package tv.twitch.android.shared.player.ads.pubsub.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
sealed class AdPropertyRefreshEvent {
    /**
     * Reading this before it is set throws.
     */
    lateinit var type: String

    @Keep
    data class PixelTrackingUpdate(@SerializedName("data") val container: PixelTrackingUpdateModel) : AdPropertyRefreshEvent()
}
