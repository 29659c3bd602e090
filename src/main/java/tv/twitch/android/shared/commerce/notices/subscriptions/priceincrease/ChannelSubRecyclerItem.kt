/*
 * Wraps one subscription from the price-increase notice as a recycler list item. The adapter uses
 * the layout id and the generator to build a ChannelSubViewHolder, which binds the channel avatar,
 * the channel name and a renewal line to the views found when the holder is built.
 */
package tv.twitch.android.shared.commerce.notices.subscriptions.priceincrease

import android.view.View
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.ui.kit.principles.typography.SubtitleSmall
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault
import tv.twitch.android.shared.commerce.notices.R
import tv.twitch.android.shared.commerce.notices.network.model.PriceIncreaseNoticeParcelableSubs
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.core.strings.R as CoreStringsR

class ChannelSubRecyclerItem(val model: PriceIncreaseNoticeParcelableSubs) :
    RecyclerAdapterItem {
    /**
     * The adapter inflates this layout and hands the resulting view to the generator below.
     */
    override fun getViewHolderResId(): Int = R.layout.channel_sub_view

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator {
                view -> ChannelSubViewHolder(
                view = view
            )
        }
    }

    class ChannelSubViewHolder(view: View)
        : AbstractTwitchRecyclerViewHolder(view) {

        /**
         * The views are looked up once per holder and reused each time the holder is rebound to a
         * different item.
         */
        private val channelAvatar: NetworkImageWidget = view.findViewById(R.id.profile_avatar)
        private val subscriptionTitle: TitleDefault = view.findViewById(R.id.subscription_title)
        private val subscriptionRenewalDate: SubtitleSmall = view.findViewById(R.id.subscription_renewal_date)

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            // The binding below runs only when this lookup returns non-null; otherwise the holder
            // keeps whatever it showed before.
            to(item, ChannelSubRecyclerItem::class.java)?.let { channelSubItem ->
                channelAvatar.setImageURL(channelSubItem.model.channelImageUrl)
                subscriptionTitle.setText(channelSubItem.model.channelDisplayName)
                // With no renewal date the subtitle is cleared, so a recycled view shows no
                // stale date, and is still made visible below.
                channelSubItem.model.renewsAt?.let {
                    // The date is formatted by priceIncreaseNoticeFormat as a locale-ordered short
                    // month and day, then inserted into the renewal string resource.
                    subscriptionRenewalDate.setText(
                        itemView.context.getString(
                            CoreStringsR.string.sub_price_change_notice_sub_renwal,
                            it.priceIncreaseNoticeFormat()
                        )
                    )
                } ?: subscriptionRenewalDate.setText("")
                // Visibility is set on every bind, so the subtitle stays shown even when its text
                // is empty.
                channelAvatar.setVisibility(View.VISIBLE)
                subscriptionRenewalDate.setVisibility(View.VISIBLE)
            }
        }
    }
}
