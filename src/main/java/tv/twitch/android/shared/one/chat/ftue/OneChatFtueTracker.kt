/*
 * Reports FTUE callout analytics. trackFtueImpression sends an impression event with only the
 * callout type. trackFtueAction sends an action event with the callout type and whether the
 * callout was followed or dismissed. The enums map each value to the fixed string written into the
 * event, so renaming a constant leaves tracking unchanged, while editing its string changes it.
 */
package tv.twitch.android.shared.one.chat.ftue

import javax.inject.Inject

import tv.twitch.android.core.analytics.AnalyticsTracker

class OneChatFtueTracker @Inject constructor(private val analyticsTracker: AnalyticsTracker) {
    fun trackFtueAction(calloutType: OneChatFtueCalloutType, action: OneChatFtueAction) {
        val actionProps = mutableMapOf<String, Any?>(
            calloutTypeProperty to calloutType.trackingString,
            actionTypeProperty to action.trackingString
        )

        analyticsTracker.trackEvent(chatActionEventName, actionProps)
    }

    fun trackFtueImpression(calloutType: OneChatFtueCalloutType) {
        val impressionProps = mutableMapOf<String, Any?>(
            calloutTypeProperty to calloutType.trackingString
        )

        analyticsTracker.trackEvent(chatImpressionEventName, impressionProps)
    }

    /**
     * Values are sent verbatim and are case-sensitive, e.g. DoubleTapChatTooltip reports
     * one_chat_FTUE_dt_shortcut.
     */
    enum class OneChatFtueCalloutType(val trackingString: String) {
        StartCallout("one_chat_FTUE_start"),
        TryLaterTooltip("one_chat_FTUE_try_later"),
        DoubleTapChatTooltip("one_chat_FTUE_dt_shortcut"),
        ExpandChatTooltip("one_chat_FTUE_expand"),
        DragAndDropTooltip("one_chat_FTUE_position")
    }

    enum class OneChatFtueAction(val trackingString: String) {
        Followed("followed"),
        Dismissed("dismissed")
    }

    companion object {
        private const val chatActionEventName = "private_callout_chat_action"
        private const val chatImpressionEventName = "private_callout_chat_impression"
        private const val calloutTypeProperty = "callout_type"
        private const val actionTypeProperty = "action"
    }
}
