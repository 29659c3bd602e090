/*
 * Sends "rec_feedback_click" analytics events from the recommendation settings page. Each method
 * builds a fresh map with item_page set to "settings" and passes it to the injected
 * AnalyticsTracker. Deleting feedback also records the REMOVE action string from
 * DiscoveryContentTracker and the affected item id.
 */
package tv.twitch.android.shared.recommendations

import tv.twitch.android.core.analytics.AnalyticsTracker
import javax.inject.Inject

class DiscoveryContentSettingsTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) {

    fun recFeedbackSettingsDelete(feedbackedItemId: String) {
        val propertyMap = hashMapOf<String, Any>()
        propertyMap["item_page"] = "settings"
        propertyMap["click_step"] = "settings_change"
        propertyMap["feedback_action"] = DiscoveryContentTracker.FeedbackAction.REMOVE.value
        propertyMap["feedbacked_item_id"] = feedbackedItemId
        analyticsTracker.trackEvent("rec_feedback_click", propertyMap)
    }

    /**
     * The caller's clickStep is sent as given, and no feedback_action or item id is added.
     */
    fun recFeedbackSettingsPageClick(clickStep: String) {
        val propertyMap = hashMapOf<String, Any>()
        propertyMap["item_page"] = "settings"
        propertyMap["click_step"] = clickStep
        analyticsTracker.trackEvent("rec_feedback_click", propertyMap)
    }

    companion object
}
