/*
 * A handler for invite-state update responses whose empty body drops each response without using
 * it.
 */
package tv.twitch.android.feature.gueststar.broadcast.haircheck

import tv.twitch.android.shared.gueststar.pub.models.UpdateGuestStarInviteStateResponse

internal object IgnoreInviteStateResponse : (UpdateGuestStarInviteStateResponse) -> Unit {
    override fun invoke(response: UpdateGuestStarInviteStateResponse) {
    }
}
