/*
 * Interaction type sent with card actions; only click exists.
 */
package tv.twitch.android.shared.hypetrain.analytics

enum class HypeTrainActionType(val trackingValue: String) {
    Click("click")
}
