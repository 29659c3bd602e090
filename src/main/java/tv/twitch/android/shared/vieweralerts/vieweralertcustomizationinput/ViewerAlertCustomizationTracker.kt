/*
 * Sends one analytics event, alerts_viewer_customization_actions, per customization action,
 * tagging it with fixed chat, private-callout and resub values plus the session, customization and
 * chosen asset identifiers.
 */
package tv.twitch.android.shared.vieweralerts.vieweralertcustomizationinput

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.models.ViewerAlertCustomization
import tv.twitch.android.models.ViewerAlertImage
import tv.twitch.android.models.ViewerAlertSound

class ViewerAlertCustomizationTracker @Inject constructor(private val analyticsTracker: AnalyticsTracker) {

    fun trackViewerCustomization(sessionId: String, subEvent: SubEvent, customization: ViewerAlertCustomization?, sound: ViewerAlertSound?, image: ViewerAlertImage?) {
        // The customization keys are always present and hold null when customization is null,
        // whereas image_uuid and sound_uuid are added only when an image or sound is given.
        val properties = mutableMapOf<String, Any?>().apply {
            this["channel_id"] = customization?.channelId
            this["sub_event"] = subEvent.value
            // The caller's sessionId is reported as private_callout_sid, separate from the
            // customization's own session id below.
            this["private_callout_sid"] = sessionId
            this["location"] = "chat"
            this["sub_location"] = "private_callout"
            this["type"] = "resub"
            this["viewer_customization_session_id"] = customization?.viewerCustomizationID
            this["alert_set_id"] = customization?.alertSetID
            image?.let { this["image_uuid"] = it.id }
            sound?.let { this["sound_uuid"] = it.id }
        }
        analyticsTracker.trackEvent("alerts_viewer_customization_actions", properties)
    }

    /**
     * Each value is the exact string sent as sub_event.
     */
    enum class SubEvent(val value: String) {
        CloseCustomizeAlertMenu("close_customize_alert_menu"),
        OpenCustomizeAlertMenu("open_customize_alert_menu"),
        SelectImage("select_image"),
        SelectSound("select_sound")
    }

    companion object

}
