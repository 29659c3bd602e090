/*
 * Logs each slot-settings response at info level through string interpolation, so a null response
 * is logged as the text null.
 */
package tv.twitch.android.feature.gueststar.broadcast.haircheck

import tv.twitch.android.shared.gueststar.pub.models.SetGuestStarSlotSettingsResponse
import tv.twitch.android.util.Logger

internal object LogSlotSettingsResponse : (SetGuestStarSlotSettingsResponse?) -> Unit {
    override fun invoke(response: SetGuestStarSlotSettingsResponse?) {
        Logger.i("SetGuestStarSlotSettingsResponse: $response")
    }
}
