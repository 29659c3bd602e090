/*
 * Sends analytics events, all under one event name, for subscription alert dialogs: serve, show,
 * dismiss and resubscribe. It keeps one dialog id per dialog type. trackDialogShow replaces that
 * id, and the dismiss and resubscribe calls then reuse it, so a show and its later click share a
 * dialog_id. Clicks must therefore follow their show: a click with no earlier show carries the id
 * made at construction. Serve events carry no dialog id and are not tied to a show.
 */
package tv.twitch.android.shared.commerce.notices

import java.util.UUID

import javax.inject.Inject

import tv.twitch.android.core.analytics.AnalyticsTracker

class CommerceNoticesTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) {

    /**
     * Current ids, one per dialog type, set when the tracker is constructed. They are replaced
     * only by the reset functions, which only trackDialogShow calls.
     */
    private var appPromptDialogId = UUID.randomUUID().toString()
    private var channelPromptDialogId = UUID.randomUUID().toString()

    /**
     * Each value is sent as the "type" field of the event.
     */
    enum class DialogTrackingType(val value: String) {
        APP_MULTI_SUB("Accidental_unsub_notice_2536_app_open_multi_channel"),
        CHANNEL_PROMPT("Accidental_unsub_notice_2536_channel_resub_prompt")
    }

    /**
     * Each value is sent as the "action" field. Every method has its own default action, but a
     * caller may pass any action.
     */
    enum class DialogTrackingAction(val value: String) {
        SERVE("serve"),
        SHOW("show"),
        DISMISS("click_dismiss"),
        RESUB("click_resubscribe")
    }

    enum class DialogTrackingLocation(val value: String) {
        APP_OPEN("app_open"),
        STREAM_OPEN("stream_open")
    }

    private fun resetAppPromptId() {
        appPromptDialogId = UUID.randomUUID().toString()
    }

    private fun resetChannelPromptId() {
        channelPromptDialogId = UUID.randomUUID().toString()
    }

    /**
     * Sends only type and action, with no dialog_id or location, so the event cannot be matched to
     * a later show or click.
     */
    fun trackDialogDataServeAppPrompt(
        type: DialogTrackingType,
        action: DialogTrackingAction = DialogTrackingAction.SERVE
    ) {
        analyticsTracker.trackEvent(
            SUBS_ALERT_DIALOG_EVENT_NAME,
            mapOf(
                "type" to type.value,
                "action" to action.value
            )
        )
    }

    /**
     * Sends one event per channel id, and sends nothing for an empty list. For example, three ids
     * produce three events that differ only in channel_id.
     */
    fun trackDialogDataServeChannelPrompts(
        channelIds: List<String>,
        type: DialogTrackingType,
        action: DialogTrackingAction = DialogTrackingAction.SERVE
    ) {
        channelIds.forEach { channelId ->
            analyticsTracker.trackEvent(
                SUBS_ALERT_DIALOG_EVENT_NAME,
                mapOf(
                    "channel_id" to channelId,
                    "type" to type.value,
                    "action" to action.value
                )
            )
        }
    }

    fun trackDialogDismissClick(
        type: DialogTrackingType,
        location: DialogTrackingLocation,
        action: DialogTrackingAction = DialogTrackingAction.DISMISS
    ) {
        // This when covers every enum constant, so a new type forces a new branch here. It reads
        // the id without resetting it, so the click carries the id from the latest show of the
        // same type.
        val dialogId = when (type) {
            DialogTrackingType.APP_MULTI_SUB -> appPromptDialogId
            DialogTrackingType.CHANNEL_PROMPT -> channelPromptDialogId
        }

        analyticsTracker.trackEvent(
            SUBS_ALERT_DIALOG_EVENT_NAME,
            mapOf(
                "dialog_id" to dialogId,
                "location" to location.value,
                "type" to type.value,
                "action" to action.value
            )
        )
    }

    /**
     * The payload matches trackDialogDismissClick field for field; only the default action
     * differs.
     */
    fun trackDialogResubClick(
        type: DialogTrackingType,
        location: DialogTrackingLocation,
        action: DialogTrackingAction = DialogTrackingAction.RESUB
    ) {
        val dialogId = when (type) {
            DialogTrackingType.APP_MULTI_SUB -> appPromptDialogId
            DialogTrackingType.CHANNEL_PROMPT -> channelPromptDialogId
        }

        analyticsTracker.trackEvent(
            SUBS_ALERT_DIALOG_EVENT_NAME,
            mapOf(
                "dialog_id" to dialogId,
                "location" to location.value,
                "type" to type.value,
                "action" to action.value
            )
        )
    }

    fun trackDialogShow(
        type: DialogTrackingType,
        location: DialogTrackingLocation,
        action: DialogTrackingAction = DialogTrackingAction.SHOW,
        channelId: String? = null
    ) {
        // Every shown dialog gets a fresh id
        val dialogId = when (type) {
            // The id is reset before it is read, so this event and the clicks that follow it carry
            // the new id.
            DialogTrackingType.APP_MULTI_SUB -> {
                resetAppPromptId()
                appPromptDialogId
            }
            DialogTrackingType.CHANNEL_PROMPT -> {
                resetChannelPromptId()
                channelPromptDialogId
            }
        }

        analyticsTracker.trackEvent(
            SUBS_ALERT_DIALOG_EVENT_NAME,
            if (channelId != null) {
                mapOf(
                    "channel_id" to channelId,
                    "dialog_id" to dialogId,
                    "location" to location.value,
                    "type" to type.value,
                    "action" to action.value
                )
            } else {
                mapOf(
                    "dialog_id" to dialogId,
                    "location" to location.value,
                    "type" to type.value,
                    "action" to action.value
                )
            }
        )
    }

    companion object {
        /**
         * Every event from this tracker uses this name; the events differ only in their fields.
         */
        private const val SUBS_ALERT_DIALOG_EVENT_NAME = "mobile_subs_alert_dialog"
    }
}
