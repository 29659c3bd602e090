/*
 * Decides whether to open the guest star participation screen and, if allowed, starts
 * GuestStarParticipationActivity with an intent built from the channel id or name and the entry
 * point. The checks run in a fixed order: the experiment flag first, then the device dialog, then
 * the app-version dialog. The first check that stops the launch ends the method with nothing
 * started.
 */
package tv.twitch.android.feature.gueststar.routers

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.feature.gueststar.GuestStarParticipationActivity
import tv.twitch.android.provider.experiments.helpers.GuestStarExperiment
import tv.twitch.android.shared.gueststar.GuestStarDialogRouter
import tv.twitch.android.shared.gueststar.QueryOption
import tv.twitch.android.shared.gueststar.pub.GuestStarRouter
import tv.twitch.android.shared.gueststar.pub.analytics.GuestStarGuestEntryPoint

class GuestStarRouterImpl @Inject constructor(
    private val guestStarExperiment: GuestStarExperiment,
    private val dialogRouter: GuestStarDialogRouter,
) : GuestStarRouter {
    override fun launchGuestStarParticipationFlow(
        activity: FragmentActivity,
        launchOption: GuestStarRouter.LaunchOption,
        guestEntryPoint: GuestStarGuestEntryPoint,
    ) {
        // A true result from either maybeShow call matches its empty branch and skips the launch.
        // Because when tests its conditions top to bottom, the app-version check only runs once
        // the flag is on and the device check returned false.
        when {
            !guestStarExperiment.isParticipationFlowEnabled -> { }
            dialogRouter.maybeShowDeviceUnsupportedDialog(activity) -> { }
            dialogRouter.maybeShowAppVersionUnsupportedDialog(activity) -> { }
            else -> {
                // This when covers both LaunchOption subtypes exhaustively, copying value into the
                // matching QueryOption.
                val queryOption = when (launchOption) {
                    is GuestStarRouter.LaunchOption.ChannelId -> QueryOption.ChannelId(launchOption.value)
                    is GuestStarRouter.LaunchOption.ChannelName -> QueryOption.ChannelName(launchOption.value)
                }

                activity.startActivity(
                    GuestStarParticipationActivity.buildIntent(
                        activity,
                        queryOption,
                        guestEntryPoint,
                    )
                )
            }
        }
    }
}
