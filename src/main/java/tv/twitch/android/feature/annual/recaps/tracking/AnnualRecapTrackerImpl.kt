/*
 * Sends a single analytics event name, recap_app_interaction, for every recap interaction, using
 * an action property from RecapTrackingAction to tell the interactions apart. Shown events add the
 * ingress location as action details. Error events add the error value and the result of checking
 * the device's WebView package. Loading, share and dismiss events carry only the action.
 */
package tv.twitch.android.feature.annual.recaps.tracking

import android.os.Build
import android.webkit.WebView
import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.feature.annual.recaps.pub.AnnualRecapTracker
import tv.twitch.android.feature.annual.recaps.pub.RecapError
import tv.twitch.android.feature.annual.recaps.pub.RecapIngressLocation

class AnnualRecapTrackerImpl @Inject constructor(private val analyticsTracker: AnalyticsTracker) :
    AnnualRecapTracker {
    override fun trackDismiss() {
        analyticsTracker.trackEvent(
            EVENT_NAME,
            mutableMapOf(TWITCH_ACTION_PROPERTY to RecapTrackingAction.DISMISS.value)
        )
    }

    override fun trackError(error: RecapError) {
        // Get the webview package status and track it
        val webviewStatus = try {
            // getCurrentWebViewPackage exists only from API 26 (O), so older devices report
            // SDK_VERSION_TOO_LOW without calling it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val webViewPackage = WebView.getCurrentWebViewPackage()
                if (webViewPackage != null) {
                    RecapWebviewStatus.SUCCESS
                } else {
                    RecapWebviewStatus.NULL_PACKAGE
                }
            } else {
                RecapWebviewStatus.SDK_VERSION_TOO_LOW
            }
        } catch (e: Exception) {
            RecapWebviewStatus.EXCEPTION_GETTING_PACKAGE
        }
        // The reason is the status name with a prefix; for example, a null package gives
        // "webview:NULL_PACKAGE".
        analyticsTracker.trackEvent(
            EVENT_NAME,
            mutableMapOf(
                TWITCH_ACTION_PROPERTY to RecapTrackingAction.ERROR.value,
                ACTION_DETAILS_PROPERTY to error.value,
                ERROR_REASON_PROPERTY to "webview:${webviewStatus.name}"
            )
        )
    }

    override fun trackLoading() {
        analyticsTracker.trackEvent(
            EVENT_NAME,
            mutableMapOf(TWITCH_ACTION_PROPERTY to RecapTrackingAction.LOADING.value)
        )
    }

    override fun trackShare() {
        analyticsTracker.trackEvent(
            EVENT_NAME,
            mutableMapOf(TWITCH_ACTION_PROPERTY to RecapTrackingAction.SHARE.value)
        )
    }

    override fun trackShown(location: RecapIngressLocation) {
        analyticsTracker.trackEvent(
            EVENT_NAME,
            mutableMapOf(
                TWITCH_ACTION_PROPERTY to RecapTrackingAction.SHOWN.value,
                ACTION_DETAILS_PROPERTY to location.value
            )
        )
    }

    /**
     * These keys are fixed strings, so renaming one changes what analytics receives.
     */
    companion object {
        private const val EVENT_NAME = "recap_app_interaction"
        private const val TWITCH_ACTION_PROPERTY = "action"
        private const val ERROR_REASON_PROPERTY = "error_reason"
        private const val ACTION_DETAILS_PROPERTY = "action_details"
    }
}
