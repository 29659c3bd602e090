/*
 * Binds one subscription-tier call-to-action block: title, an optional description and extra
 * emotes, discount prices, the buy button, and a legal notice with a terms-of-sale link. The
 * primary panel binds a single block and may reveal its see-more button, while the secondary panel
 * creates one block per tier. bindCta sets texts and listeners from its arguments on each call.
 * The factory inflates the layout without attaching it and builds the AnnotationSpanHelper used
 * for the legal text.
 */
package tv.twitch.android.shared.subscriptions.web

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.shared.subscriptions.models.gifts.PromotionModel
import tv.twitch.android.shared.subscriptions.models.web.SubEmoticon
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.core.strings.R as StringsR

class SubInfoTierCtaViewDelegate(
    context: Context,
    root: View,
    private val annotationSpanHelper: AnnotationSpanHelper
) : BaseViewDelegate(context, root) {

    private val mTitle: TextView = root.findViewById<TextView>(R.id.sub_tier_title)
    private val mDescription: TextView = root.findViewById<TextView>(R.id.sub_tier_description)
    private val mDiscountContainer: View = root.findViewById<View>(R.id.sub_tier_discount_info_container)
    private val mDiscountOriginalPrice: TextView = root.findViewById<TextView>(R.id.sub_tier_discount_original_price)
    private val mDiscountOfferedPrice: TextView = root.findViewById<TextView>(R.id.sub_tier_discount_offered_price)
    private val mBuyButton: TextView = root.findViewById<TextView>(R.id.sub_tier_buy_button)
    private val mSeeMoreButton: TextView = root.findViewById<TextView>(R.id.sub_tier_more_options_button)
    private val mExtraEmoteContainer: ViewGroup = root.findViewById<ViewGroup>(R.id.sub_tier_extra_emotes)
    private val termsOfService: TextView = root.findViewById<TextView>(R.id.terms_of_service)
    private val priceDisclaimer: TextView = root.findViewById<TextView>(R.id.price_disclaimer)

    /**
     * Nothing in this class hides the see-more button again once it has been shown here.
     */
    fun bindAndShowSeeMoreButton(onClick: () -> Unit) {
        mSeeMoreButton.visibility = View.VISIBLE
        mSeeMoreButton.setOnClickListener {
            onClick.invoke()
        }
    }

    fun bindCta(
        title: CharSequence,
        promotionModel: PromotionModel,
        onBuyButtonClick: () -> Unit,
        previousTierText: CharSequence?,
        extraEmotes: List<SubEmoticon>?,
        last: Boolean,
        onTermsOfSaleClicked: (() -> Unit)?
    ) {
        mTitle.text = title

        // A null description leaves the description view's visibility as the layout or an earlier
        // bind set it.
        previousTierText?.let {
            mDescription.text = it
            mDescription.visibility = View.VISIBLE
        }

        // The container is emptied before refilling, so rebinding does not stack old cells. Each
        // emote gets a square cell whose side is the emote column-width dimension in pixels,
        // matching the primary grid's column width.
        extraEmotes?.let {
            mExtraEmoteContainer.visibility = View.VISIBLE
            mExtraEmoteContainer.removeAllViews()
            it.map { extraEmote ->
                val adapterView = SubEmoteAdapterItem.generateBindedView(context, extraEmote, mExtraEmoteContainer)
                val extraEmoteSize = adapterView.context.resources.getDimensionPixelSize(CoreR.dimen.subscriber_emote_palette_column_width)
                adapterView.layoutParams = ViewGroup.LayoutParams(extraEmoteSize, extraEmoteSize)
                mExtraEmoteContainer.addView(adapterView)
                adapterView
            }
        }

        // When the tier is eligible, the old price is struck through across its whole text (span
        // from 0 to length) beside the discounted price. Otherwise the entire discount row is
        // removed from layout with GONE.
        if (promotionModel.isEligibleForDiscount) {
            mDiscountContainer.visibility = View.VISIBLE
            mDiscountOriginalPrice.text = SpannableString(PriceUtils.priceToHumanString(promotionModel.oldPrice.toDouble())).apply {
                setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            mDiscountOfferedPrice.text = context.resources.getString(
                StringsR.string.subscribe_for_money_discount,
                PriceUtils.priceToHumanString(promotionModel.newPrice.toDouble())
            )
        } else {
            mDiscountContainer.visibility = View.GONE
        }

        // The buy button shows newPrice in every case, including when the discount row is hidden.
        mBuyButton.text = PriceUtils.priceToHumanString(promotionModel.newPrice.toDouble())
        mBuyButton.setOnClickListener {
            onBuyButtonClick.invoke()
        }

        // LinkMovementMethod lets the clickable span inside the legal notice receive taps. The
        // terms_of_sale_url annotation becomes a bold clickable span that calls
        // onTermsOfSaleClicked, and does nothing when that handler is null.
        termsOfService.apply {
            visibilityForBoolean(last)
            movementMethod = LinkMovementMethod.getInstance()
            text = annotationSpanHelper.createAnnotatedSpannable(
                StringsR.string.subscription_legal_notice,
                mapOf(
                    "terms_of_sale_url" to AnnotationSpanArgType.BoldClickable(clickListener = { onTermsOfSaleClicked?.invoke() })
                )
            )
        }
        // The price disclaimer follows the same last flag, so it and the legal notice always show
        // or hide together.
        priceDisclaimer.visibilityForBoolean(last)
    }

    companion object {
        fun create(context: Context, container: ViewGroup?): SubInfoTierCtaViewDelegate {
            val inflater = LayoutInflater.from(context)
            val root = inflater.inflate(R.layout.sub_tier_info_cta, container, false)
            // Each block gets its own helper, built from the same context the block uses.
            val annotationSpanHelper = AnnotationSpanHelper(context)
            return SubInfoTierCtaViewDelegate(context, root, annotationSpanHelper)
        }
    }
}
