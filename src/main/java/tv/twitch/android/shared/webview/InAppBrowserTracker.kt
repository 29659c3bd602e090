package tv.twitch.android.shared.webview

import javax.inject.Inject

import tv.twitch.android.core.analytics.AnalyticsTracker

/**
 * Tracking class for events related to the In-App Browser.
 */
class InAppBrowserTracker @Inject constructor(
    private val mAnalyticsTracker: AnalyticsTracker
) {

    /**
     * Track opening a dialog within the in-app browser.
     *
     * @param url The url being opened.
     * @param source The source location of the URL opening.
     */
    fun trackOpenInAppBrowser(url: String, source: String) {
        // Both keys are always sent; an empty source is sent as an empty string.
        val map: MutableMap<String, String> = HashMap()
        map["source_location"] = source
        map["url"] = url
        // Sends a single "in_app_browser" event with the source location and the url.
        mAnalyticsTracker.trackEvent("in_app_browser", map)
    }
}
