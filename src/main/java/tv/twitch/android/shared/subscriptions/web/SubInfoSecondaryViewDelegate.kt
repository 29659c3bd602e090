/*
 * Renders the secondary panel, which stacks one call-to-action block per subscription tier.
 * bindTiers walks the tiers in order, creating, attaching and binding a CTA delegate for each one.
 * Each block's description compares that tier with the running emote count of the tiers below it.
 */
package tv.twitch.android.shared.subscriptions.web

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.subscriptions.models.web.ChannelInfoModel
import tv.twitch.android.shared.subscriptions.models.web.SubscriptionTier
import tv.twitch.android.util.toHtmlSpanned
import tv.twitch.android.core.strings.R as StringsR

class SubInfoSecondaryViewDelegate(
    context: Context,
    root: View
) : BaseViewDelegate(context, root) {
    private val mContainer: ViewGroup = root.findViewById(R.id.list_container)
    private val mCloseButton: View = root.findViewById(R.id.close_button)

    fun bindTiers(
        channelInfoModel: ChannelInfoModel,
        tiers: List<SubInfoFetcher.TierWithPromo>,
        onBuyButtonClick: (SubscriptionTier) -> Unit,
        termsOfSaleOnClick: (() -> Unit)?
    ) {
        // Clearing first means a repeated bindTiers call replaces the earlier blocks instead of
        // appending duplicates.
        mContainer.removeAllViews()
        // Running total of the emotes available below the current tier, starting from the
        // channel's base emotes. Example: with 10 base emotes, a tier adding 5 gets text citing 10
        // and 5, and the next tier is described against 15.
        var previousTierAllEmoteCount = channelInfoModel.filteredEmotes.size

        tiers.mapIndexed { index, (tier, promotion) ->
            val extraEmoteCount = tier.filteredEmotes.size
            // With no extra emotes, the shorter string cites only the running total. Either string
            // is parsed as HTML into spanned text.
            val previousTierCtaText =
                if (extraEmoteCount > 0) {
                    context.resources.getString(
                        StringsR.string.subscribe_benefits_higher_tier_extra_emotes,
                        previousTierAllEmoteCount,
                        extraEmoteCount
                    )
                } else {
                    context.resources.getString(
                        StringsR.string.subscribe_benefits_higher_tier,
                        previousTierAllEmoteCount
                    )
                }.toHtmlSpanned()

            val root = SubInfoTierCtaViewDelegate.create(context, mContainer)
            root.removeFromParentAndAddTo(newParent = mContainer)
            // Only the final tier gets last = true, so the legal notice and disclaimer show once,
            // under the bottom block. Each buy click reports its own tier.
            root.bindCta(
                title = tier.customName,
                promotionModel = promotion,
                onBuyButtonClick = { onBuyButtonClick(tier) },
                previousTierText = previousTierCtaText,
                extraEmotes = tier.filteredEmotes,
                last = index == tiers.lastIndex,
                onTermsOfSaleClicked = termsOfSaleOnClick
            )
            previousTierAllEmoteCount += extraEmoteCount
        }

    }

    fun setCloseButtonClickListener(onClick: () -> Unit) {
        mCloseButton.setOnClickListener {
            onClick.invoke()
        }
    }

    companion object {
        fun create(context: Context, container: ViewGroup?): SubInfoSecondaryViewDelegate {

            val inflater = LayoutInflater.from(context)
            val root = inflater.inflate(R.layout.sub_tier_info_secondary_panel, container, false)
            return SubInfoSecondaryViewDelegate(context, root)
        }
    }
}
