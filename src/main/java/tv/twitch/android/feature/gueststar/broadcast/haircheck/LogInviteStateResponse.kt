/*
 * Logs each invite-state update response at info level through string interpolation, so a null
 * response is logged as the text null.
 */
package tv.twitch.android.feature.gueststar.broadcast.haircheck

import tv.twitch.android.shared.gueststar.pub.models.UpdateGuestStarInviteStateResponse
import tv.twitch.android.util.Logger

internal object LogInviteStateResponse : (UpdateGuestStarInviteStateResponse?) -> Unit {
    override fun invoke(response: UpdateGuestStarInviteStateResponse?) {
        Logger.i("UpdateGuestStarInviteStatusResponse: $response")
    }
}
