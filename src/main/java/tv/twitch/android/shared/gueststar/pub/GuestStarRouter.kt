package tv.twitch.android.shared.gueststar.pub

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestEntryPoint

/**
 * Entry into the Guest Star participation flow of a channel, named by its id or by its name.
 */
interface GuestStarRouter {
    fun launchGuestStarParticipationFlow(
        activity: FragmentActivity,
        launchOption: LaunchOption,
        guestEntryPoint: GuestStarGuestEntryPoint,
    )

    sealed class LaunchOption {
        data class ChannelId(val value: String) : LaunchOption()
        data class ChannelName(val value: String) : LaunchOption()
    }
}
