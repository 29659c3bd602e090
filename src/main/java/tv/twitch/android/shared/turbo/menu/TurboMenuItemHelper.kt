/*
 * Sets up the Turbo item in a primary activity menu. An experiment decides whether the item is
 * visible, and a ready event is tracked when it is shown. A click tracks an open-menu event and
 * then asks the Turbo router for the subscription screen with purchase tracking on.
 */
package tv.twitch.android.shared.turbo.menu

import android.view.Menu
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.commerce.TurboPurchaseScreen
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider
import tv.twitch.android.routing.routers.TurboRouter
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

class TurboMenuItemHelper @Inject constructor(
    private val activity: FragmentActivity,
    private val turboTracker: TurboTracker,
    private val turboRouter: TurboRouter,
    private val primaryFragmentActivityMenuItemProvider: PrimaryFragmentActivityMenuItemProvider,
    private val experimentHelper: ExperimentHelper
) {
    /**
     * Returning true tells Android the click was consumed. The tracking event is sent before the
     * router starts the commerce session.
     */
    private fun onTurboMenuItemClicked(trackingLocation: String): Boolean {
        turboTracker.trackMenuInteraction(TurboTracker.TurboMenuInteraction.OpenMenu, trackingLocation)
        turboRouter.showTurboSubscription(activity, TurboPurchaseScreen.HOME_FRAGMENT(trackingLocation), ChatModeMetadata.NoChat, true)
        return true
    }

    /**
     * Nothing happens if the provider finds no Turbo item in this menu.
     */
    fun prepareTurboMenuItem(menu: Menu, screenName: String) {
        val item = primaryFragmentActivityMenuItemProvider.findItem(
            menu,
            PrimaryFragmentActivityMenuItemProvider.Item.Turbo
        )
        item?.let {
            val showTurboButton = experimentHelper.isInOnGroupForBinaryExperiment(Experiment.TURBO)

            // Visibility follows the binary TURBO experiment each time the menu is prepared.
            item.isVisible = showTurboButton
            if (showTurboButton) {
                turboTracker.trackMenuInteraction(TurboTracker.TurboMenuInteraction.ButtonReady, screenName)
            }
            // The listener is attached whether or not the item is visible.
            item.setOnMenuItemClickListener {
                onTurboMenuItemClicked(screenName)
            }
        }
    }
}
