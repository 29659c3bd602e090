/*
 * Reports mobile broadcast setup analytics: page views for the permissions and legal screens, taps
 * under one fixed screen name, and camera or microphone permission results. Page views and taps go
 * through the page view tracker. Permission results go straight to the analytics tracker with a
 * session-id map.
 */
package tv.twitch.android.broadcast

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.analytics.PageViewTracker

/**
 * The injected medium is read only by viewLegalScreen. The permissions screen takes its medium per
 * call instead.
 */
class BroadcastTracker @Inject constructor(
        private val analyticsTracker: AnalyticsTracker,
        private val pageViewTracker: PageViewTracker,
        private val medium: String?) {

    companion object {
        internal const val CAMERA_PERMISSION_EVENT = "camera_permissions"
        internal const val MIC_PERMISSION_EVENT = "microphone_permissions"
        internal const val PERMISSION_CAPTION = "permission_granted"
        const val SECTION_LEGAL_AGREEMENT = "mb_legal"
        const val SECTION_PERMISSIONS_SETUP = "mb_permissions"
        const val FEATURE_PULSE = "mobile_broadcast_pulse"
        const val COMMUNITY_GUIDELINES_LINK = "community_guidelines"
        const val CANCEL_LEGAL_BUTTON = "cancel_button"
        const val CONFIRM_LEGAL_BUTTON = "confirm_button"
    }

    /**
     * Builds a new map on every call, so each event can add keys without touching any other event.
     * The map holds debug_session_id only when the app session id is non-null; otherwise it starts
     * empty.
     */
    private fun createDefaultBroadcastProperties(): MutableMap<String, Any> {
        val properties = HashMap<String, Any>()
        analyticsTracker.appSessionId?.let { properties.put("debug_session_id", it) }
        return properties
    }

    /**
     * Every tap shares the mobile_irl_broadcast screen and the tap type. A null action sends no
     * extra properties, while action "x" sends {custom_action: x}.
     */
    fun trackTapUiInteraction(itemName: String, section: String? = null, action: String? = null) {
        pageViewTracker.uiInteraction(
            "mobile_irl_broadcast",
            "tap",
            section,
            itemName,
            extraProperties = action?.let { hashMapOf<String, Any>("custom_action" to it) },
            debugSessionId = analyticsTracker.appSessionId)
    }

    fun viewPermissionsScreen(exitMedium: String?){
        pageViewTracker.pageView("mobile_irl_broadcast",
                SECTION_PERMISSIONS_SETUP, medium = exitMedium)
    }

    fun setupEnableCamera() {
        trackTapUiInteraction(FEATURE_PULSE, SECTION_PERMISSIONS_SETUP)
    }

    fun setupEnableMicrophone(){
        trackTapUiInteraction(FEATURE_PULSE, SECTION_PERMISSIONS_SETUP)
    }

    /**
     * With session id s and granted true, this sends camera_permissions with {debug_session_id: s,
     * permission_granted: true}. The mic variant below differs only in its event name.
     */
    fun trackCameraPermissionsGranted(granted: Boolean) {
        val properties = createDefaultBroadcastProperties()
        properties[PERMISSION_CAPTION] = granted
        analyticsTracker.trackEvent(CAMERA_PERMISSION_EVENT, properties)
    }

    fun trackMicPermissionsGranted(granted: Boolean) {
        val properties = createDefaultBroadcastProperties()
        properties[PERMISSION_CAPTION] = granted
        analyticsTracker.trackEvent(MIC_PERMISSION_EVENT, properties)
    }

    fun viewLegalScreen() {
        pageViewTracker.pageView("mobile_irl_broadcast",
                SECTION_LEGAL_AGREEMENT, medium = medium)
    }

    fun communityGuidelinesLink(){
        trackTapUiInteraction(COMMUNITY_GUIDELINES_LINK, SECTION_LEGAL_AGREEMENT)
    }

    fun legalCancelButton(){
        trackTapUiInteraction(CANCEL_LEGAL_BUTTON, SECTION_LEGAL_AGREEMENT)
    }

    fun legalConfirmButton(){
        trackTapUiInteraction(CONFIRM_LEGAL_BUTTON, SECTION_LEGAL_AGREEMENT)
    }
}
