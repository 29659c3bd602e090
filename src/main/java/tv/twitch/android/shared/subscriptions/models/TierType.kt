/*
 * A subscription tier: either tierless, or tiered and named by a string.
 */
package tv.twitch.android.shared.subscriptions.models

sealed class TierType {
    object Tierless : TierType()
    data class Tiered(val tierString: String) : TierType()
}
