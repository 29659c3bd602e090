/*
 * Lists upsell products, each with the string sent in tracking events.
 */
package tv.twitch.android.shared.subscriptions

enum class CommerceUpsellProduct(val typeString: String) {
    TurboSub("turbo_sub")
}
