/*
 * Checks analytics event properties before they are tracked, but only for video-play events; every
 * other name passes unchecked. A failed check shows a toast and then throws IllegalStateException,
 * which stops at the first failure.
 */
package tv.twitch.android.shared.analytics

import javax.inject.Inject
import tv.twitch.android.util.ToastUtil

/**
 * This class validates analytics events so that only expected values are tracked.
 */
class AnalyticsEventValidator @Inject constructor(
    private val toastUtil: ToastUtil
) {

    private fun showValidationFailure(errorMessage: String) {
        val message = "Error: $errorMessage"
        toastUtil.showToast(message)
        throw IllegalStateException(message)
    }

    private fun validateVideoPlayContainsVodIdAsString(properties: Map<String, Any?>) {
        if (properties["vod_id"] != null && properties["vod_id"] !is String) {
            showValidationFailure("video-play must insert vod_id as a String")
        }
        // Only a Boolean true live value triggers this check; a missing or non-Boolean live value
        // skips it.
        if (properties["live"] as? Boolean == true && properties["broadcast_id"] == null) {
            showValidationFailure("video-play must insert broadcast_id for live streams")
        }
    }

    fun validateEvent(eventName: String, eventProperties: Map<String, Any?>) {
        when (eventName) {
            "video-play" -> validateVideoPlayContainsVodIdAsString(
                eventProperties
            )
        }
    }
}
