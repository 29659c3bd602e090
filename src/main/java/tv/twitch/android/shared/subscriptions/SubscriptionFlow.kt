/*
 * Names the purchase routes a subscription screen can take.
 */
package tv.twitch.android.shared.subscriptions

enum class SubscriptionFlow {
    Google,
    Amazon,
    Browser,
    Unavailable
}
