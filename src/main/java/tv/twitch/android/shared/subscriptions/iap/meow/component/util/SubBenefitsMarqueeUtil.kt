/*
 * Builds the emote and badge lists for a subscription benefits marquee. combineEmotesForTier
 * gathers the emotes of every product at or below a tier, puts animated ones first and turns each
 * into a UI model with its image URL. The other two functions pad or trim lists to fixed lengths
 * by repeating entries: ten emotes and three badges.
 */
package tv.twitch.android.shared.subscriptions.iap.meow.component.util

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.models.chat.BadgeModel
import tv.twitch.android.models.subscriptions.SubscriptionProductTier
import tv.twitch.android.shared.emotes.lockedemoteupsellcard.models.ChannelEmoteUiModel
import tv.twitch.android.shared.emotes.utils.AnimatedEmotesPresenterUtils
import tv.twitch.android.shared.emotes.utils.AnimatedEmotesUrlUtil
import tv.twitch.android.shared.subscriptions.pub.models.SubscriptionProductModel

class SubBenefitsMarqueeUtil @Inject constructor(
    private val animatedEmotesPresenterUtils: AnimatedEmotesPresenterUtils,
    private val animatedEmotesUrlUtil: AnimatedEmotesUrlUtil,
    private val context: Context
) {
    fun combineEmotesForTier(
        tier: SubscriptionProductTier,
        models: List<SubscriptionProductModel>
    ): List<ChannelEmoteUiModel> {
        // Sorting by tier descending before filtering puts the chosen tier's emotes ahead of lower
        // tiers. For tier 2 with products of tiers 1, 2 and 3, the result is tier 2's emotes then
        // tier 1's. A product with null emoteSets adds nothing.
        val emoteModels = models
            // Take products with an equal or lower tier and combine their emotes.
            .sortedByDescending { it.tier.tierNumber }
            .filter { product -> product.tier.tierNumber <= tier.tierNumber }
            .map { matchedProduct ->
                matchedProduct.emoteSets?.flatMap { emoteSet ->
                    emoteSet.emotes
                } ?: emptyList()
            }
            .flatten()
        return animatedEmotesPresenterUtils.moveAnimatedEmotesToFront(emoteModels)
            .map { channelEmoteModel ->
                ChannelEmoteUiModel(
                    id = channelEmoteModel.id,
                    token = channelEmoteModel.token,
                    emoteImageDescriptor = animatedEmotesPresenterUtils.getEmoteDescriptorBasedOnAssetType(
                        channelEmoteModel.assetType
                    ),
                    url = animatedEmotesUrlUtil.getEmoteUrl(
                        context = context,
                        emoticonId = channelEmoteModel.id
                    ),
                    assetType = channelEmoteModel.assetType
                )
            }
    }

    fun getFirstTenEmotes(emotes: List<ChannelEmoteUiModel>) =
        when {
            // An empty list must stop here, because flattening an endless run of empty lists never
            // yields an element and take(10) would never finish.
            emotes.isEmpty() -> {
                null
            }

            emotes.size in 1..9 -> {
                // generateSequence repeats the same list without end, flatten joins the copies and
                // take(10) stops it. Three emotes A, B, C give A, B, C, A, B, C, A, B, C, A.
                generateSequence { emotes }
                    .flatten().take(10).toList()
            }

            else -> {
                emotes.take(10)
            }
        }

    fun getFirstThreeBadges(badgeModels: List<BadgeModel>): List<BadgeModel> =
        when (badgeModels.size) {
            // One badge is repeated three times.
            1 -> {
                buildList(3) {
                    repeat(3) {
                        add(badgeModels[0])
                    }
                }
            }

            2 -> {
                // With two badges, the second fills the third slot.
                listOf(badgeModels[0], badgeModels[1], badgeModels[1])
            }

            else -> {
                // No badges give an empty list. Three or more give the first three.
                badgeModels.take(3)
            }
        }

    companion object
}
