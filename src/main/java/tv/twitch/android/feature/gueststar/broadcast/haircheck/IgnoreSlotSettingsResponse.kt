/*
 * A handler for slot-settings responses whose empty body drops each response without using it.
 */
package tv.twitch.android.feature.gueststar.broadcast.haircheck

import tv.twitch.android.shared.gueststar.pub.models.SetGuestStarSlotSettingsResponse

internal object IgnoreSlotSettingsResponse : (SetGuestStarSlotSettingsResponse) -> Unit {
    override fun invoke(response: SetGuestStarSlotSettingsResponse) {
    }
}
