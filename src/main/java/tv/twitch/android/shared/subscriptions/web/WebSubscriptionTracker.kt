/*
 * Turns subscription steps into analytics events, each sent to AnalyticsTracker.trackEvent as a
 * named event with a map of channel fields.
 */
package tv.twitch.android.shared.subscriptions.web

import javax.inject.Inject
import tv.twitch.android.core.analytics.AnalyticsTracker

class WebSubscriptionTracker @Inject constructor(
        private val analyticsTracker: AnalyticsTracker) {

    /**
     * A null referrer, channel or id is put into the map as a null value rather than being left
     * out.
     */
    fun subscriptionFlowStart(referrer: SubscriptionInfoDialog.Referrer?, channel: String?, channelId: Int?) {
        analyticsTracker.trackEvent("subscription_flow_start", hashMapOf(
                "referrer_link" to referrer?.referrerString,
                "channel_id" to channelId,
                "channel" to channel))
    }

    /**
     * Called from the web checkout dialog's show once a channel name is known.
     */
    fun subscriptionPaymentPrompt(channel: String?, channelId: Int?) {
        analyticsTracker.trackEvent("subscription_payment_prompt", hashMapOf(
                "channel_id" to channelId,
                "channel" to channel
        ))
    }
}
