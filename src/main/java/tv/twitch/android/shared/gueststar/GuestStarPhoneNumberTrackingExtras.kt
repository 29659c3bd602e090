/*
 * Carries a guest star session id through a Parcelable so phone verification tracking can add it
 * under guest_star_session_id.
 */
package tv.twitch.android.shared.gueststar

import kotlinx.parcelize.Parcelize
import tv.twitch.android.models.VerifyPhoneNumberOtherTrackingProperties

@Parcelize
data class GuestStarPhoneNumberTrackingExtras(private val sessionId: String) : VerifyPhoneNumberOtherTrackingProperties {
    override val otherProperties: MutableMap<String, Any>
        get() = mutableMapOf<String, Any>("guest_star_session_id" to sessionId)

    companion object
}
