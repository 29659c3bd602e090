/*
 * Sends Turbo analytics through three trackers. Menu interactions go to the analytics tracker
 * tagged with the current Turbo commerce session id. Cancel steps go to the page view tracker as
 * turbo tap interactions. Subscription status views go to it as page views whose content type
 * depends on whether details are shown.
 */
package tv.twitch.android.shared.turbo.menu

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.CommercePurchaseTracker

class TurboTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    private val pageViewTracker: PageViewTracker,
    private val purchaseTracker: CommercePurchaseTracker
) {
    enum class TurboMenuInteraction(val trackingString: String) {
        ButtonReady("turbo_button_ready"),
        OpenMenu("open_menu")
    }

    /**
     * The session id is read at call time. For OpenMenu from TurboMenuItemHelper, it is read
     * before showTurboSubscription starts a new session.
     */
    fun trackMenuInteraction(interaction: TurboMenuInteraction, screenName: String) {
        analyticsTracker.trackEvent(
            "turbo_menu_interaction",
            mapOf(
                "action" to interaction.trackingString,
                "cta_location" to screenName,
                "mobile_commerce_session_id" to purchaseTracker.getCurrentSessionId(CommerceProductType.Turbo)
            )
        )
    }

    enum class TurboCancelEvent(val trackingString: String) {
        ManageSubscription("manage_subscription"),
        CancelInitiation("cancel_initiation"),
        CancelSuccess("cancel_success"),
        CancelSuccessDetails("cancel_success_more_info"),
        CancelError("cancel_error")
    }

    sealed class TurboPageViewLocation(val trackingString: String) {
        object Theatre : TurboPageViewLocation("theatre")
        /**
         * Homepage uses the caller's string as its tracking string, so its value varies per
         * screen. The other locations are fixed.
         */
        data class Homepage(private val location: String) : TurboPageViewLocation(location)
        object AfterSuccessfulPurchase : TurboPageViewLocation("commerce_session")
        object ViewerProfile : TurboPageViewLocation("profile_tab")
        object AccountSettings : TurboPageViewLocation("account")
    }

    /**
     * Each cancel event becomes a "tap" interaction on the "turbo" target, recorded under the
     * given screen name.
     */
    fun trackCancelEvent(cancelEvent: TurboCancelEvent, screenName: String) {
        pageViewTracker.uiInteraction(
            screenName,
            "tap",
            "turbo",
            cancelEvent.trackingString
        )
    }

    /**
     * For example, AccountSettings with true gives pageView("account", contentType
     * "turbo_cancel_subscription"), and with false gives "turbo_subscription_status_only".
     */
    fun trackSubscribedPageViewEvent(location: TurboPageViewLocation, shouldShowSubscriptionDetails: Boolean) {
        pageViewTracker.pageView(
            location.trackingString,
            contentType = if (shouldShowSubscriptionDetails) {
                "turbo_cancel_subscription"
            } else {
                "turbo_subscription_status_only"
            }
        )
    }

    companion object
}
