/*
 * Decides whether the filtering banner should show in a category or search directory, handles its
 * events and logs analytics. A dismissal is written to the shared dismissed store, so later
 * should-show checks for the same directory return false. A settings tap opens the
 * content-filtering settings screen. Every tracked event carries the same banner title and the
 * injected screen name.
 */
package tv.twitch.android.shared.discovery.preferences.banners

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.provider.experiments.SavantValueProvider
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.discovery.preferences.pub.models.ContentDiscoveryPreference

class ContentDiscoveryFilteredSnackbarHelper @Inject constructor(
    private val activity: FragmentActivity,
    private val savantValueProvider: SavantValueProvider,
    private val settingsRouter: SettingsRouter,
    private val dismissedPersistence: ContentDiscoveryFilteredSnackbarDismissedPersistence,
    private val analyticsTracker: AnalyticsTracker,
    @Named("screenName") private val screenName: String
) {
    fun handleSnackbarEvent(
        event: ContentDiscoveryFilteredSnackBarViewDelegate.Event,
        type: ContentDiscoveryFilteredSnackbarDirectoryType,
        directoryId: String? = null
    ) {
        // OnDismiss is recorded under the directory passed in, so callers must pass the same type
        // and id that the should-show checks use.
        when (event) {
            is ContentDiscoveryFilteredSnackBarViewDelegate.Event.OnSettingsPress -> {
                trackEvent(TrackingEvent.Click)
                settingsRouter.showSettings(activity, SettingsDestination.ContentFiltering)
            }

            ContentDiscoveryFilteredSnackBarViewDelegate.Event.OnDismiss -> {
                trackEvent(TrackingEvent.Dismiss)
                dismissedPersistence.dismissDirectory(type, directoryId)
            }
        }
    }

    /**
     * Checked in order: no filter enabled or already dismissed gives false; an id on the
     * provider's list gives true even without mature-game filtering; otherwise both mature-game
     * filtering and isGamingCategory must hold. Example: with filtering on, game 42 not dismissed
     * and listed, the result is true.
     */
    fun shouldShowCategorySnackbar(
        discoveryPreference: ContentDiscoveryPreference,
        game: GameModel
    ): Boolean {
        if (!anyFilteringEnabled(discoveryPreference) ||
            dismissedPersistence.isDirectoryDismissed(
                ContentDiscoveryFilteredSnackbarDirectoryType.Category,
                game.id.toString()
            )
        ) {
            return false
        }
        if (savantValueProvider.getDiscoveryControlBannerCategoryIds().contains(game.id.toString())) {
            return true
        }
        return gameFilteringEnabled(discoveryPreference) && isGamingCategory(game)
    }

    fun shouldShowSearchSnackbar(
        discoveryPreference: ContentDiscoveryPreference
    ): Boolean {
        // The key has no id, so a single dismissal hides the banner for every search.
        return !dismissedPersistence.isDirectoryDismissed(ContentDiscoveryFilteredSnackbarDirectoryType.Search) &&
            anyFilteringEnabled(discoveryPreference)
    }

    fun trackSnackbarDisplayed() {
        trackEvent(TrackingEvent.Display)
    }

    /**
     * A fresh map is built for each call, so no event shares its properties with another.
     */
    private fun trackEvent(event: TrackingEvent) {
        analyticsTracker.trackEvent(
            event.eventName,
            mutableMapOf(
                "banner_title" to "content_removed",
                "location" to screenName
            )
        )
    }

    private enum class TrackingEvent(val eventName: String) {
        Display("discovery_banner_display"),
        Click("discovery_banner_click"),
        Dismiss("discovery_banner_dismiss"),
    }
}
