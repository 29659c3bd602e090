package tv.twitch.android.core.analytics

import tv.twitch.android.util.ToastUtil
import javax.inject.Inject

/**
 * Validates that all analytics events satisfy required analytics rules
 */
class AnalyticsEventValidator @Inject constructor(private val toastUtil: ToastUtil) {


    /**
     * Throws after toasting, so any invalid event crashes the caller on purpose; this is only
     * reached from debug builds.
     */
    private fun showValidationFailure(failureMessage: String) {
        toastUtil.showToast("Error: $failureMessage")
        throw IllegalStateException("Error: $failureMessage")
    }

    private fun validateVideoPlayContainsVodIdAsString(eventProperties: Map<String, Any?>) {
        // An absent vod_id passes, and only a non-String value fails.
        if (eventProperties["vod_id"] != null && eventProperties["vod_id"] !is String) {
            showValidationFailure("video-play must insert vod_id as a String")
        }

        // live streams must specify their broadcast id
        if (eventProperties["live"] == true && eventProperties["broadcast_id"] == null) {
            showValidationFailure("video-play must insert broadcast_id for live streams")
        }
    }

    fun validateEvent(eventName: String, eventProperties: Map<String, Any?>) {
        // Verify that the vod_id property is a String whenever we're inserting it in a video-play event
        if ("video-play" == eventName) {
            validateVideoPlayContainsVodIdAsString(eventProperties)
        }
    }
}
