/*
 * Sends analytics for the web view report flow. Each public method builds a fresh property map
 * holding its own action value, then adds the shared report fields from the UserReportModel. It
 * tracks the map under one shared interaction event name, so events are told apart only by their
 * properties. As a singleton, one instance serves every caller.
 */
package tv.twitch.android.shared.report.impl.webview

import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.report.pub.UserReportModel

@Singleton
class WebViewReportTracker @Inject constructor(private val analyticsTracker: AnalyticsTracker) {
    /**
     * Adds the fields common to every event. It is called after the caller has set its
     * action-specific keys, and the two sets of keys never overlap, so no value is overwritten.
     * The medium is fixed, and the content type is sent as its string form.
     */
    private fun addUserReportData(eventProperties: MutableMap<String, Any?>, userReportModel: UserReportModel) {
        eventProperties[PROPERTY_MEDIUM] = "webview-android"
        eventProperties[PROPERTY_TARGET_USER_ID] = userReportModel.userId
        eventProperties[PROPERTY_CONTENT] = userReportModel.location
        eventProperties[PROPERTY_CONTENT_ID] = userReportModel.contentId
        eventProperties[PROPERTY_REPORT_TYPE] = userReportModel.contentType.toString()
    }

    /**
     * Only the exit event records the page URL and where the action happened. The URL parameter is
     * nullable and is stored as given.
     */
    fun sendExitEvent(userReportModel: UserReportModel, url: String?) {
        val properties = mutableMapOf<String, Any?>()
        properties.apply {
            put(PROPERTY_URL, url)
            put(PROPERTY_ACTION_LOCATION, "exit_button")
            put(PROPERTY_ACTION, ACTION_CLICK)
        }
        addUserReportData(properties, userReportModel)
        analyticsTracker.trackEvent(REPORT_WIZARD_INTERACTION_EVENT_NAME, properties)
    }

    /**
     * The presenter calls this from onInactive, so it is logged each time the screen goes
     * inactive.
     */
    fun sendInactiveEvent(userReportModel: UserReportModel) {
        val properties = mutableMapOf<String, Any?>()
        properties[PROPERTY_ACTION] = "inactive"
        addUserReportData(properties, userReportModel)
        analyticsTracker.trackEvent(REPORT_WIZARD_INTERACTION_EVENT_NAME, properties)
    }

    fun sendLoadingEvent(userReportModel: UserReportModel) {
        val properties = mutableMapOf<String, Any?>()
        properties[PROPERTY_ACTION] = "loading"
        addUserReportData(properties, userReportModel)
        analyticsTracker.trackEvent(REPORT_WIZARD_INTERACTION_EVENT_NAME, properties)
    }

    fun sendReportInitEvent(userReportModel: UserReportModel) {
        val properties = mutableMapOf<String, Any?>()
        properties[PROPERTY_ACTION] = "report-click"
        addUserReportData(properties, userReportModel)
        analyticsTracker.trackEvent(REPORT_WIZARD_INTERACTION_EVENT_NAME, properties)
    }

    companion object {
        /**
         * All four public methods track under this one event name, with the action property
         * telling them apart.
         */
        private const val REPORT_WIZARD_INTERACTION_EVENT_NAME = "report_wizard_interaction"
        private const val PROPERTY_MEDIUM = "medium"
        private const val PROPERTY_TARGET_USER_ID = "target_user_id"
        private const val PROPERTY_URL = "url"
        private const val PROPERTY_ACTION_LOCATION = "action_location"
        private const val PROPERTY_ACTION = "action"
        private const val ACTION_CLICK = "click"
        private const val PROPERTY_CONTENT = "content"
        private const val PROPERTY_CONTENT_ID = "contentId"
        private const val PROPERTY_REPORT_TYPE = "report_type"
    }
}
