/*
 * Lists upsell placement slots, each with the string reported in tracking events.
 */
package tv.twitch.android.shared.subscriptions

enum class CommerceUpsellSlot(val typeString: String) {
    BelowVideo("below_video")
}
