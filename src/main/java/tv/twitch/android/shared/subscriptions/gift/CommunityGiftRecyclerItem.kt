/*
 * Builds one row of a community gift bundle list in a RecyclerView. The adapter item holds the
 * bundle model, the anonymous-gift selection and a ViewStyle, and it hands that style to each view
 * holder it creates. The holder looks up its optional promotion and icon views once, according to
 * the style's flags, and on each bind fills in the title, price, anonymous background fade,
 * promotion details and bundle icon. Clicking a row dispatches GiftRowClicked for whatever item is
 * bound at that moment. The icon's visibility depends on the row's width, so it is checked again
 * after every layout change.
 */
package tv.twitch.android.shared.subscriptions.gift

import android.content.Context
import android.graphics.Shader
import android.view.View
import android.view.View.OnLayoutChangeListener
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.setTextAndVisible
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.resources.R as UiKitR
import tv.twitch.android.models.commerce.Price
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.subscriptions.pub.models.CommunityGiftBundleModel
import tv.twitch.android.shared.ui.elements.AnimationUtil
import tv.twitch.android.shared.ui.elements.drawable.TileDrawable

/**
 * The holder reads isAnonymousGiftOptionSelected and eventDispatcher from the bound item at bind
 * or click time, while the style and experience are passed to it once.
 */
class CommunityGiftRecyclerItem(
        context: Context,
        model: CommunityGiftBundleModel,
        private val eventDispatcher: EventDispatcher<CommunityGiftSubscriptionPresenter.Event.View>,
        private val experience: Experience,
        private val isAnonymousGiftOptionSelected: Boolean,
        private val communityGiftRecyclerItemViewStyle: ViewStyle) :
    ModelRecyclerAdapterItem<CommunityGiftBundleModel>(context, model) {

    class CommunityGiftViewHolder(
        private val root: View,
        private val viewStyle: ViewStyle,
        private val experience: Experience
    ) : AbstractTwitchRecyclerViewHolder(root) {
        private val titleTextView: TextView = root.findViewById(R.id.bundle_text)
        private val priceButton: TextView = root.findViewById(R.id.purchase_button)
        private val anonymousGiftBackgroundImageView: ImageView = root.findViewById(R.id.anonymous_gift_background)
        /**
         * These stay null when the ViewStyle lacks the matching flag, so every use goes through a
         * safe call.
         */
        private var promotionTextView: TextView? = null
        private var promotionOriginalPriceTextView: TextView? = null
        private var iconImageView: ImageView? = null
        /**
         * Kept so that setOnLayoutChangeListener can remove the listener it added before adding
         * another.
         */
        private var onLayoutChangeListener: OnLayoutChangeListener? = null

        init {
            // Wraps the style's background in a TileDrawable that repeats it. A null drawable
            // leaves the image empty, and alpha is set only when the style gives one.
            val anonGiftBackgroundDrawableBackground = ContextCompat.getDrawable(root.context, viewStyle.anonymousBackgroundResId)?.let { drawable ->
                TileDrawable(drawable, Shader.TileMode.REPEAT).also { tileDrawable ->
                    viewStyle.anonymousBackgroundAlpha?.let {
                        tileDrawable.alpha = it
                    }
                }
            }
            anonymousGiftBackgroundImageView.setImageDrawable(anonGiftBackgroundDrawableBackground)
            // The background starts hidden and fully transparent, and the fade calls in
            // onBindDataItem change it from here.
            anonymousGiftBackgroundImageView.alpha = 0f
            anonymousGiftBackgroundImageView.setVisibility(View.GONE)

            root.setOnClickListener {
                // Reads the item bound at click time, so a recycled holder reports its current
                // bundle. Nothing is sent if no CommunityGiftRecyclerItem is bound.
                getBindingDataItem(CommunityGiftRecyclerItem::class.java)?.let {
                    it.eventDispatcher.pushEvent(CommunityGiftSubscriptionPresenter.Event.View.GiftRowClicked(it.model, StringResource.fromString(it.model.price.displayPrice)))
                }
            }

            if (viewStyle.hasPromotionsData) {
                promotionTextView = root.findViewById(R.id.bundle_text_promotion)
                promotionOriginalPriceTextView = root.findViewById(R.id.purchase_button_promotion)
            }

            if (viewStyle.hasGiftImage) {
                iconImageView = root.findViewById(R.id.bundle_icon)
                // Row width is only known after layout, so a listener rechecks the icon's
                // visibility.
                setOnLayoutChangeListener(createOnLayoutChangeListener())
            }
        }

        private fun bindGiftImage(quantity: Int) {
            iconImageView?.let {
                // Uses the width at bind time, which may still be 0 before the first layout, and
                // the layout listener corrects it afterwards.
                it.visibilityForBoolean(shouldGiftIconBeVisible(root.context, root.width))
                it.setImageResource(getBundleIconResId(quantity))
            }
        }

        private fun bindPromotionData(price: Price) {
            val context = root.context
            // Both promotion views are hidden first, so a recycled row does not keep text from an
            // earlier promotional price.
            promotionTextView?.visibilityForBoolean(false)
            promotionOriginalPriceTextView?.visibilityForBoolean(false)

            if (price is Price.Promotion) {
                promotionTextView?.setTextAndVisible(context.resources.getString(StringsR.string.sub_gift_promotion_text, price.discountPercent))
                promotionOriginalPriceTextView?.setTextAndVisible(context.resources.getString(StringsR.string.sub_gift_promotion_button_text, price.displayPrice))
                // Only promotional rows get this highlight, and every other row keeps the
                // transparent background set in onBindDataItem.
                itemView.setBackgroundColor(ContextCompat.getColor(context, CoreR.color.unread_notification))
            }
        }

        /**
         * Branches are tried in order, so shared bounds go to the earlier range: 3 gives
         * ic_gift_bundle_2, 5 gives ic_gift_bundle_5 and 10 gives ic_gift_bundle_10. Anything
         * above 50, or below 0, gives ic_gift_bundle_100.
         */
        @DrawableRes
        private fun getBundleIconResId(quantity: Int): Int = when (quantity) {
            in 0..1 -> CoreR.drawable.ic_gift_bundle_1
            in 2..3 -> CoreR.drawable.ic_gift_bundle_2
            in 3..5 -> CoreR.drawable.ic_gift_bundle_5
            in 5..10 -> CoreR.drawable.ic_gift_bundle_10
            in 10..25 -> CoreR.drawable.ic_gift_bundle_25
            in 25..50 -> CoreR.drawable.ic_gift_bundle_50
            else -> CoreR.drawable.ic_gift_bundle_100
        }

        /**
         * Pass in OnLayoutChangeListener to be added to the gift item View.
         * It will remove any existing listener (which is created internally through this class).
         */
        private fun setOnLayoutChangeListener(onLayoutChangeListener: OnLayoutChangeListener) {
            this.onLayoutChangeListener?.let {
                root.removeOnLayoutChangeListener(it)
            }

            root.addOnLayoutChangeListener(onLayoutChangeListener)
            this.onLayoutChangeListener = onLayoutChangeListener
        }

        /**
         * The gift icon is hidden on a phone in landscape, unless the view is at least
         * as wide as the screen is tall.
         *
         * @param viewWidth Current width of the gift item View.
         */
        private fun shouldGiftIconBeVisible(context: Context, viewWidth: Int): Boolean =
                !experience.isPhoneAndLandscapeMode(context) ||
                    viewWidth >= context.resources.displayMetrics.heightPixels

        /**
         * Posting defers the check until the current layout pass ends, so view.width is final. The
         * listener's old and new bounds are ignored.
         */
        private fun createOnLayoutChangeListener() = OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            // Re-checks the icon visibility once the layout change has been handled.
            view.post {
                iconImageView?.let {
                    val context = view.context
                    it.visibilityForBoolean(shouldGiftIconBeVisible(context, view.width))
                }
            }
        }

        override fun onBindDataItem(recyclerItem: RecyclerAdapterItem) {
            // Binding is skipped when the item is not a CommunityGiftRecyclerItem.
            recyclerItem.to(CommunityGiftRecyclerItem::class.java)?.let { item ->
                val context = root.context
                // A missing quantity is treated as 0, which picks the zero plural form and
                // ic_gift_bundle_1.
                val quantity = item.model.displayOffer.quantity ?: 0
                titleTextView.text = context.resources.getQuantityString(StringsR.plurals.community_gift_bundle_text, quantity, quantity)

                val price = item.model.price

                priceButton.text = price.displayPrice
                // Reset on every bind so that a promotion highlight from an earlier bind does not
                // stay on a recycled holder.
                root.setBackgroundColor(ContextCompat.getColor(context, UiKitR.color.transparent))

                anonymousGiftBackgroundImageView.apply {
                    // Stops any fade still running from a previous bind before starting the new
                    // one.
                    clearAnimation()
                    if (item.isAnonymousGiftOptionSelected) {
                        AnimationUtil.fadeIn(this)
                    } else {
                        AnimationUtil.fadeOut(this)
                    }
                }

                // Only DEFAULT sets these flags. OVERLAY skips both steps, since its optional
                // views were never looked up.
                if (viewStyle.hasPromotionsData) {
                    bindPromotionData(item.model.price)
                }

                if (viewStyle.hasGiftImage) {
                    bindGiftImage(quantity)
                }
            }
        }
    }

    /**
     * The layout must contain every id the holder looks up for this style's flags.
     */
    override fun getViewHolderResId(): Int = communityGiftRecyclerItemViewStyle.getViewHolderResId

    override fun newViewHolderGenerator() = ViewHolderGenerator { view ->
        CommunityGiftViewHolder(view, communityGiftRecyclerItemViewStyle, experience)
    }

    /**
     * Each constant pairs a layout with its anonymous background, plus flags that decide which
     * optional views the holder looks up and binds.
     */
    enum class ViewStyle(
        @LayoutRes val getViewHolderResId: Int,
        @DrawableRes val anonymousBackgroundResId: Int,
        val anonymousBackgroundAlpha: Int? = null,
        val hasPromotionsData: Boolean = false,
        val hasGiftImage: Boolean = false
    ) {
        /**
         * Drawable alpha runs from 0 to 255, so 51 draws the tile at about 20 percent opacity.
         */
        DEFAULT(
            R.layout.community_gift_recycler_item_view_default,
            R.drawable.bg_anonymous_gift_tile,
            anonymousBackgroundAlpha = 51,
            hasPromotionsData = true,
            hasGiftImage = true
        ),
        /**
         * Takes the defaults: no alpha override, no promotion views and no gift icon.
         */
        OVERLAY(R.layout.community_gift_recycler_item_view_overlay, R.drawable.bg_anonymous_gift_tile_overlay);
    }
}
