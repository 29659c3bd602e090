/*
 * Builds the main subscription-info panel, which shows a grid of the channel's subscriber emotes
 * above a single call-to-action block. The factory inflates the panel, creates the grid list
 * delegate and the CTA delegate, and places each in its container. It then passes both, with the
 * emote adapter binder, to the constructor, which attaches the adapter to the grid.
 * bindChannelInfo feeds channel data to the binder and the CTA, and the caller sets the close
 * button's listener separately.
 */
package tv.twitch.android.shared.subscriptions.web

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import tv.twitch.android.core.adapters.SpanCountStrategy
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityType
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.subscriptions.models.gifts.PromotionModel
import tv.twitch.android.shared.subscriptions.models.web.ChannelInfoModel
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListOrGridSpacingItemDecoration
import tv.twitch.android.shared.ui.elements.list.ListViewDelegateConfig
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.core.strings.R as StringsR

class SubInfoPrimaryViewDelegate(
    context: Context,
    root: View,
    private val mContentListViewDelegate: ContentListViewDelegate,
    private val mCtaViewDelegate: SubInfoTierCtaViewDelegate,
    private val mAdapterBinder: SubEmotesAdapterBinder
) : BaseViewDelegate(context, root) {

    private val mCloseButton: View = root.findViewById(R.id.close_button)

    init {
        // The adapter is attached once, at construction, so bindChannelInfo only hands data to the
        // binder and never touches the list delegate.
        mContentListViewDelegate.setAdapter(mAdapterBinder.adapter)
    }

    fun bindChannelInfo(
        channelDisplayName: String,
        channelInfoModel: ChannelInfoModel,
        promotionModel: PromotionModel,
        promotionTiers: List<SubInfoFetcher.TierWithPromo>?,
        onBuyButtonClick: () -> Unit,
        onSeeMoreButtonClick: (() -> Unit)?,
        termsOfSaleOnClick: (() -> Unit)?
    ) {
        mAdapterBinder.bindChannelInfo(channelDisplayName, channelInfoModel)
        // The primary panel always uses the generic paid-subscription title, with no previous-tier
        // description and no extra emotes. last comes from whether a terms-of-sale handler was
        // passed, so the legal notice and price disclaimer appear only when that handler exists.
        mCtaViewDelegate.bindCta(
            context.getString(StringsR.string.subscription_paid),
            promotionModel,
            onBuyButtonClick,
            previousTierText = null,
            extraEmotes = null,
            last = termsOfSaleOnClick != null,
            onTermsOfSaleClicked = termsOfSaleOnClick
        )
        // The see-more button is shown whenever a tier list is given, even an empty one. The
        // list's contents are not read here, and a null onSeeMoreButtonClick makes the button do
        // nothing.
        promotionTiers?.let {
            mCtaViewDelegate.bindAndShowSeeMoreButton {
                onSeeMoreButtonClick?.invoke()
            }
        }
    }

    /**
     * Only the grid delegate hears about configuration changes; the CTA block gets no notice.
     */
    override fun onConfigurationChanged() {
        mContentListViewDelegate.onConfigurationChanged()
    }

    fun setCloseButtonClickListener(onClick: () -> Unit) {
        mCloseButton.setOnClickListener { onClick.invoke() }
    }


    companion object {

        fun create(context: Context,
                   container: ViewGroup?,
                   primaryFragmentActivityType: PrimaryFragmentActivityType): SubInfoPrimaryViewDelegate {

            val inflater = LayoutInflater.from(context)
            val root = inflater.inflate(R.layout.sub_tier_info_main_panel, container, false)

            val list = root.findViewById<ViewGroup>(R.id.list_container)
            val cta = root.findViewById<ViewGroup>(R.id.cta_container)
            val subEmotesAdapter = SubEmotesAdapterBinder.create(context, primaryFragmentActivityType)

            // The span count strategy uses the same column-width dimension that the CTA block uses
            // to size its extra-emote cells, so grid and CTA emotes line up in size.
            val configuration = ListViewDelegateConfig.custom(
                ListOrGridSpacingItemDecoration(
                    context,
                    CoreR.dimen.default_margin_large
                ),
                SpanCountStrategy.MaxItemWidth(CoreR.dimen.subscriber_emote_palette_column_width)
            )
            val listDelegate = ContentListViewDelegate.createCustom(
                inflater,
                list,
                configuration,
                NoContentConfig.createDefaultConfig(context)
            )

            // This has to come after createCustom, because the id is set on the grid that call
            // just created.
            listDelegate.setGridViewId(CoreR.id.sub_info_primary_recycler)

            val ctaDelegate = SubInfoTierCtaViewDelegate.create(context, cta)
            // The CTA view was inflated with attachToRoot false, so neither child view is in the
            // panel until these calls move each one into its container.
            listDelegate.removeFromParentAndAddTo(list)
            ctaDelegate.removeFromParentAndAddTo(cta)

            return SubInfoPrimaryViewDelegate(context, root, listDelegate, ctaDelegate, subEmotesAdapter)
        }
    }
}
