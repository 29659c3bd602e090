/*
 * Bundles a user's per-tier emote lists with their affiliate, partner and good-standing flags.
 */
package tv.twitch.android.models.emotes

data class UserEmoteSubscriptionProductsModel(
    val emotes: List<EmoteTierModel>,
    val isAffiliate: Boolean,
    val isPartner: Boolean,
    val isInGoodStanding: Boolean,
)
