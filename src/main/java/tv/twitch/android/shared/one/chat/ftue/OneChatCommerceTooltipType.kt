/*
 * Commerce tooltip kinds, each with the value reported as analytics context.
 */
package tv.twitch.android.shared.one.chat.ftue

enum class OneChatCommerceTooltipType(val trackingString: String) {
    GIFTS("gifts"),
    SUBS("subs")
}
