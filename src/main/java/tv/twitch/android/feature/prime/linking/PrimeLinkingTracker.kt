/*
 * Reports analytics for the account-linking flow, all under the connect_prime_gaming page. Page
 * views name the current screen, while taps and failures are sent as ui interactions tagged with
 * the screen they happened on and an action name. Screen names are public constants so other code
 * can reuse them; action names stay private. Callers pick the method that matches the screen or
 * event, and the class keeps no state beyond the injected tracker.
 */
package tv.twitch.android.feature.prime.linking

import javax.inject.Inject

import tv.twitch.android.feature.prime.linking.error.PrimeLinkingErrorType
import tv.twitch.android.shared.analytics.PageViewTracker

class PrimeLinkingTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker
) {

    /**
     * Every page view passes CONNECT_PRIME_GAMING_PAGE first and the given screen name second.
     */
    private fun trackPageView(pageName: String) {
        pageViewTracker.pageView(CONNECT_PRIME_GAMING_PAGE, pageName)
    }

    fun trackPageViewLoginWithAmazon() {
        trackPageView(LOGIN_WITH_AMAZON_PAGE_NAME)
    }

    fun trackPageViewLinkingSuccess() {
        trackPageView(LINKING_SUCCESS_PAGE_NAME)
    }

    fun trackPageViewLinkingProgress() {
        trackPageView(LINKING_IN_PROGRESS_PAGE_NAME)
    }

    /**
     * Error screens have no constant here; the error type supplies its own tracking string as the
     * screen name.
     */
    fun trackPageViewLinkingError(errorType: PrimeLinkingErrorType) {
        trackPageView(errorType.trackingString)
    }

    fun trackTapLoginWithAmazon() {
        pageViewTracker.uiInteraction(
            CONNECT_PRIME_GAMING_PAGE,
            TAP_SELECT_CONTENT_ACTION_NAME,
            LOGIN_WITH_AMAZON_PAGE_NAME,
            LOGIN_WITH_AMAZON_ACTION_NAME
        )
    }

    fun trackTapFindChannelToSupport() {
        pageViewTracker.uiInteraction(
            CONNECT_PRIME_GAMING_PAGE,
            TAP_SELECT_CONTENT_ACTION_NAME,
            LINKING_SUCCESS_PAGE_NAME,
            FIND_CHANNEL_TO_SUPPORT_ACTION_NAME
        )
    }

    fun trackTapTermsOfSale() {
        pageViewTracker.uiInteraction(
            CONNECT_PRIME_GAMING_PAGE,
            TAP_SELECT_CONTENT_ACTION_NAME,
            LINKING_SUCCESS_PAGE_NAME,
            TERMS_OF_SALE_ACTION_NAME
        )
    }

    /**
     * The timeout reuses the same tap action as the button events and is attributed to the
     * in-progress screen.
     */
    fun trackPrimeStatusUpdateTimeout() {
        pageViewTracker.uiInteraction(
            CONNECT_PRIME_GAMING_PAGE,
            TAP_SELECT_CONTENT_ACTION_NAME,
            LINKING_IN_PROGRESS_PAGE_NAME,
            PRIME_STATUS_UPDATE_TIMEOUT
        )
    }

    /**
     * Only this event sends extra properties: the error code goes under the error_code key,
     * attributed to the success screen.
     */
    fun trackPrimeSubscribeError(errorCode: String) {
        pageViewTracker.uiInteraction(
            CONNECT_PRIME_GAMING_PAGE,
            TAP_SELECT_CONTENT_ACTION_NAME,
            LINKING_SUCCESS_PAGE_NAME,
            PRIME_SUBSCRIBE_ERROR,
            extraProperties = hashMapOf(
                "error_code" to errorCode
            )
        )
    }

    companion object {
        const val CONNECT_PRIME_GAMING_PAGE = "connect_prime_gaming"
        const val LINKING_IN_PROGRESS_PAGE_NAME = "connect_in_progress"
        const val LOGIN_WITH_AMAZON_PAGE_NAME = "login"
        private const val FIND_CHANNEL_TO_SUPPORT_ACTION_NAME = "find_channel_to_support"
        const val LINKING_SUCCESS_PAGE_NAME = "connect_success"
        private const val LOGIN_WITH_AMAZON_ACTION_NAME = "login_with_amazon"
        private const val TAP_SELECT_CONTENT_ACTION_NAME = "tap"
        private const val TERMS_OF_SALE_ACTION_NAME = "terms_of_sale"
        private const val PRIME_SUBSCRIBE_ERROR = "prime_subscribe_error"
        private const val PRIME_STATUS_UPDATE_TIMEOUT = "prime_status_update_timeout"
    }
}
