/*
 * Shows one Bits purchase bundle as a recycler row. The item wraps an IapBundleViewModel and
 * supplies the layout and the holder generator. The nested holder looks up its child views once,
 * then on each bind fills the title, price, promo line, cheermote images and discount badge.
 * Buy-button presses go to the model's own click listener.
 */
package tv.twitch.android.shared.bits.billing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.resources.R.dimen
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.shared.bits.R
import tv.twitch.android.shared.bits.models.IapBundleViewModel
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class BitsBundleRecyclerItem(
    private val model: IapBundleViewModel
) : RecyclerAdapterItem {

    override fun getViewHolderResId(): Int {
        return R.layout.bits_bundle_item
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { item ->
            BitsBundleViewHolder(item)
        }
    }

    class BitsBundleViewHolder(private val root: View) : AbstractTwitchRecyclerViewHolder(root) {
        private val title = root.findViewById<TextView>(R.id.bits_bundle_title)
        private val newLabel = root.findViewById<TextView>(R.id.bits_bundle_new)
        private val buyButton = root.findViewById<TextView>(R.id.bits_bundle_buy_button)
        private val cheermoteContainer = root.findViewById<ViewGroup>(R.id.cheermote_container)
        private var promoText = root.findViewById<TextView>(R.id.bits_bundle_promo_text)
        private var discountText = root.findViewById<TextView>(R.id.bits_bundle_discount_text)
        private val cellPadding = itemView.context.resources.getDimensionPixelSize(dimen.default_margin_large)

        init {
            // The listener is set once, in init, and looks up whichever item is bound at click
            // time, so a reused holder reports its current bundle.
            buyButton.setOnClickListener {
                getBindingDataItem<BitsBundleRecyclerItem>()?.let {
                    it.model.clickListener(it.model)
                }
            }
        }

        /**
         * Every view is reset on each bind because holders are reused across bundles; skipping a
         * reset would leave an earlier bundle's text or images showing.
         */
        override fun onBindDataItem(item: RecyclerAdapterItem) {
            to(item, BitsBundleRecyclerItem::class.java)?.let {
                val context = itemView.context
                val model = it.model

                title.text = context.getString(string.bits_amount, model.bundleModel.product.bitsAmount)

                newLabel.visibility = if (model.isNewLabelEnabled) View.VISIBLE else View.GONE

                buyButton.text = model.bundleModel.priceString

                promoText.text = model.bundleModel.product.localizedTitle
                // This is checked after the text is assigned, so an empty or whitespace-only
                // localized title hides the line.
                promoText.visibility = if (promoText.text.isNullOrBlank()) View.GONE else View.VISIBLE

                // The container is cleared first so images from an earlier bind don't pile up;
                // then one square widget is added per URL, and an empty list leaves it empty.
                cheermoteContainer.removeAllViews()
                for (imageURL in model.cheermoteImageUrls) {
                    val imageWidget = NetworkImageWidget(context)
                    val imageViewSize = context.resources.getDimensionPixelSize(dimen.bits_bundle_cheermote_size)
                    imageWidget.layoutParams = ViewGroup.LayoutParams(imageViewSize, imageViewSize)
                    imageWidget.setImageURL(imageURL)

                    cheermoteContainer.addView(imageWidget)
                }

                // Only a positive percentage shows the badge, so the factory's 0 and any negative
                // rate both hide it.
                if(model.discountPercent > 0) {
                    discountText.visibility = View.VISIBLE
                    discountText.text = context.getString(string.bits_discount, model.discountPercent)
                } else {
                    discountText.visibility = View.GONE
                }
                itemView.setPadding(cellPadding, cellPadding, cellPadding, cellPadding)
            }
        }
    }
}
