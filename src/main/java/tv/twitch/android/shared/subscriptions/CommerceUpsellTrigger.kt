/*
 * Lists upsell triggers, each with the string reported in tracking events.
 */
package tv.twitch.android.shared.subscriptions

enum class CommerceUpsellTrigger(val typeString: String) {
    DuringAd("during_ad")
}
