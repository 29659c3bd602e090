/*
 * Sends analytics for the on-hold subscription alert dialog. Every event goes under the same event
 * name, with type "on_hold" and the current dialog id, so events from one showing of the dialog
 * can be grouped together. Calling resetDialogId starts a new id, and events sent after that are
 * grouped apart from earlier ones.
 */
package tv.twitch.android.shared.subscriptions.iap

import java.util.HashMap
import java.util.UUID

import javax.inject.Inject

import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.shared.subscriptions.pub.models.UnacknowledgedSubscriptionEvent

class SubscriptionOnHoldDialogTracker @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) {

    /**
     * actionString is the value written to the "action" property of each event.
     */
    enum class Action(val actionString: String) {
        Serve("serve"),
        Show("show"),
        UpdateClicked("click_update"),
        DismissClicked("click_dismiss")
    }

    /**
     * The id is a random UUID from construction onward, so events sent before any reset still
     * carry an id.
     */
    private var dialogId: String = UUID.randomUUID().toString()

    fun resetDialogId() {
        dialogId = UUID.randomUUID().toString()
    }

    fun trackInteractionEvent(action: Action) {
        val properties = HashMap<String, Any>()
        properties["type"] = "on_hold"
        properties["action"] = action.actionString
        properties["dialog_id"] = dialogId
        analyticsTracker.trackEvent("mobile_subs_alert_dialog", properties)
    }

    /**
     * Returns without tracking for any state other than OnHold. Unlike interaction events, a serve
     * event also records the subscription id as origin_id and the channel id.
     */
    fun trackServeEvent(subscriptionEvent: UnacknowledgedSubscriptionEvent) {
        if (subscriptionEvent.state != UnacknowledgedSubscriptionEvent.State.OnHold) return

        val properties = HashMap<String, Any>()
        properties["type"] = "on_hold"
        properties["action"] = Action.Serve.actionString
        properties["dialog_id"] = dialogId
        properties["origin_id"] = subscriptionEvent.subscriptionId
        properties["channel_id"] = subscriptionEvent.channelId
        analyticsTracker.trackEvent("mobile_subs_alert_dialog", properties)
    }

    companion object
}
