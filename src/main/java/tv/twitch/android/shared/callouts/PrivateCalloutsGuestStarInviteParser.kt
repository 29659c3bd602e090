/*
 * Turns a Guest Star invite-changed pubsub event into a callout model, and produces one only when
 * an invite was added.
 */
package tv.twitch.android.shared.callouts

import javax.inject.Inject
import tv.twitch.android.shared.callouts.model.PrivateCalloutsCommonActionModel
import tv.twitch.android.shared.callouts.model.PrivateCalloutsCommonModel
import tv.twitch.android.shared.gueststar.pub.pubsub.GuestStarUserPubSubEvent

class PrivateCalloutsGuestStarInviteParser @Inject constructor(
) {

    fun parseGuestStarInviteResponse(guestStarUserPubSubEvent: GuestStarUserPubSubEvent.InviteChanged): PrivateCalloutsCommonModel? {
        // Only ADDED builds a callout; every other operation returns null, so callers get nothing
        // to show for it.
        when (guestStarUserPubSubEvent.data.operation) {
            GuestStarUserPubSubEvent.InviteOperation.ADDED -> {
                // The action and the callout both use the fixed GUEST_STAR_INVITE_ID, so every
                // invite callout carries the same id.
                val actionModel = PrivateCalloutsCommonActionModel(
                    id = GUEST_STAR_INVITE_ID,
                    type = PrivateCalloutsType.GUEST_STAR_INVITE.value,
                )
                // The thumbnail falls back to an empty string when the host has no profile images
                // or no best avatar, and body and renderStyle are always empty.
                return PrivateCalloutsCommonModel(
                    id = GUEST_STAR_INVITE_ID,
                    thumbnail = guestStarUserPubSubEvent.data.host.profileImages?.bestAvatarImageOrNull
                        ?: "",
                    body = "",
                    renderStyle = "",
                    actions = actionModel,
                    type = PrivateCalloutsType.GUEST_STAR_INVITE,
                    priority = 30,
                    showCalloutCard = true,
                )
            }
            else -> return null
        }
    }

    companion object {
        const val GUEST_STAR_INVITE_ID = "guestStarInvite"
    }
}
