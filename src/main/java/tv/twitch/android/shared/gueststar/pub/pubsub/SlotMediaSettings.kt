/*
 * Holds a slot's media flags for host enablement, guest enablement and availability, as Gson reads
 * them from the is_ keys.
 */
package tv.twitch.android.shared.gueststar.pub.pubsub

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SlotMediaSettings(
    @SerializedName("is_host_enabled") val isHostEnabled: Boolean,
    @SerializedName("is_guest_enabled") val isGuestEnabled: Boolean,
    @SerializedName("is_available") val isAvailable: Boolean
)
