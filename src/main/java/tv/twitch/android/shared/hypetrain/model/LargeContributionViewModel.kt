/*
 * Describes a large contribution as one of several sealed variants, so a `when` over them can be
 * exhaustive; each variant carries the contributor's display name.
 */
package tv.twitch.android.shared.hypetrain.model

sealed class LargeContributionViewModel {
    data class Sub(
        val userDisplayName: String,
        val tierNumber: Int
    ) : LargeContributionViewModel()

    data class SubGift(
        val userDisplayName: String,
        val quantity: Int,
        val tierNumber: Int
    ) : LargeContributionViewModel()

    data class Bits(
        val userDisplayName: String,
        val quantity: Int
    ) : LargeContributionViewModel()

    /**
     * The amount is kept as preformatted text, unlike the integer counts in the other variants.
     */
    data class HypeChat(
        val userDisplayName: String,
        val formattedAmount: String
    ) : LargeContributionViewModel()
}
