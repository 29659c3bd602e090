/*
 * Shows one sub-header row of a subscription price-change notice in a recycler list. The item
 * supplies the layout resource and a generator that wraps each inflated view in
 * SubHeaderViewHolder. The holder then formats the model's month interval and its old and new
 * prices into localized strings when it is bound.
 */
package tv.twitch.android.shared.commerce.notices.subscriptions.priceincrease

import android.view.View
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.ui.kit.principles.typography.SubtitleDefault
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault
import tv.twitch.android.shared.commerce.notices.R
import tv.twitch.android.shared.commerce.notices.network.model.PriceChangeNoticeSubHeader
import tv.twitch.android.core.strings.R as StringsR

class SubHeaderRecyclerItem(val model: PriceChangeNoticeSubHeader) :
    RecyclerAdapterItem {
    override fun getViewHolderResId(): Int = R.layout.sub_interval_price_change_view

    /**
     * The generator receives the view inflated from the layout above, and the holder looks up both
     * text views once at construction, so that layout must contain sub_interval and
     * sub_price_update.
     */
    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { subHeader ->
            SubHeaderViewHolder(subHeader)
        }
    }

    class SubHeaderViewHolder(view: View) :
        AbstractTwitchRecyclerViewHolder(view) {
        private val subsInterval: TitleDefault = view.findViewById(R.id.sub_interval)
        private val subsPriceUpdate: SubtitleDefault = view.findViewById(R.id.sub_price_update)

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            // Text is written only when to(...) yields a non-null item; with no else branch, a
            // null result leaves the row showing whatever it held before.
            to(item, SubHeaderRecyclerItem::class.java)?.let {
                subsInterval.text = itemView.context.getString(
                    StringsR.string.sub_price_change_notice_header_interval,
                    it.model.monthInterval
                )
                subsInterval.visibility = View.VISIBLE

                // The format string takes the old price first and the new price second.
                subsPriceUpdate.text = itemView.context.getString(
                    StringsR.string.sub_price_change_notice_header_price_change,
                    it.model.oldPrice,
                    it.model.newPrice
                )
                subsPriceUpdate.visibility = View.VISIBLE
            }
        }
    }
}
