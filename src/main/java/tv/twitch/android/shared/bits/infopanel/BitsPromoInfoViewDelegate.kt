/*
 * Fills a Bits purchase promo panel from an IapBundleModel. bindPromotion applies the orientation
 * layout and shows the accent label only for promo bundles. In portrait it appends a clickable
 * learn-more link to the description, and it labels the buy button with the Bits amount and the
 * price. Title and description are hidden in phone landscape, and onConfigurationChanged applies
 * that again on rotation, using Experience. Instances come from createHiddenAndAddToContainer,
 * which adds the view to a container and starts it hidden.
 */
package tv.twitch.android.shared.bits.infopanel

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.resources.R.color
import tv.twitch.android.core.resources.R.style
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.bits.IapBundleModel
import tv.twitch.android.shared.bits.R

class BitsPromoInfoViewDelegate(
    context: Context,
    root: View,
    private val experience: Experience = Experience.getInstance()
) : BaseViewDelegate(context, root) {

    private val title: TextView = root.findViewById(R.id.promo_title)
    private val description: TextView = root.findViewById(R.id.promo_description)
    private val buyBitsButton: TextView = root.findViewById(R.id.promo_bits_button)
    private val accentText: TextView = root.findViewById(R.id.promo_accent_text)

    /**
     * Adds the 'Learn More' text and functionality
     * at the end of in description text
     * @param textView TextView to apply the 'Learn More' text and spannable.
     */
    private fun addLearnMoreSpannable(textView: TextView, learnMoreClickListener: () -> Unit) {
        // The link text is appended, after a space, to whatever text the view already holds, and
        // all three spans cover exactly that appended part. For example, a 7-character description
        // plus a 10-character link gives an 18-character string, with spans running from 8 to 18.
        val learnMoreText = context.getString(string.bits_learn_more)
        val spannableString = SpannableString(textView.text.toString() + " " + learnMoreText)
        val start = spannableString.length - learnMoreText.length
        val end = spannableString.length
        val linkColor = ContextCompat.getColor(context, color.text_link)
        // INCLUSIVE_EXCLUSIVE means text inserted at the span's start is styled too, but text
        // added after its end is not.
        spannableString.setSpan(ForegroundColorSpan(linkColor), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
                TextAppearanceSpan(context, style.SemiboldFont), start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                learnMoreClickListener.invoke()
            }

            // super applies the link color from the paint, and then the underline that a
            // ClickableSpan would draw is turned off.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod, the TextView would not route touches to the ClickableSpan.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(spannableString)
    }

    /**
     * Configures the promo window information and
     * actions depending on layout.
     */
    private fun layoutForOrientation(isPhoneLandscape: Boolean) {
        // Only the title and the description depend on orientation. The accent text and the buy
        // button keep what bindPromotion set.
        title.visibilityForBoolean(!isPhoneLandscape)
        description.visibilityForBoolean(!isPhoneLandscape)
    }

    /**
     * Binds promo information to the promo views and handles
     * what the learn more and buy buttons do
     */
    fun bindPromotion(iapBundleModel: IapBundleModel, learnMoreClickListener: () -> Unit,
                      buyButtonClickAction: (StringResource) -> Unit,
                      isPhoneLandscape: Boolean) {
        layoutForOrientation(isPhoneLandscape)

        accentText.visibilityForBoolean(iapBundleModel.isPromo())
        // The label text is assigned whether or not the bundle is a promo.
        accentText.text = iapBundleModel.product.localizedTitle

        // The description is hidden in phone landscape, so the link is only built when the
        // description will be shown.
        if (!isPhoneLandscape) {
            addLearnMoreSpannable(description, learnMoreClickListener)
        }

        // The resource is built once and used both for the label and as the argument to
        // buyButtonClickAction. This way the callback receives the same amount and price text that
        // the button shows.
        val buyBitsButtonStringRes = StringResource.fromStringId(
                string.bits_buy_amount_and_price,
                iapBundleModel.bitsAmount,
                iapBundleModel.priceString
        )
        buyBitsButton.text = buyBitsButtonStringRes.getString(context)
        buyBitsButton.setOnClickListener { buyButtonClickAction.invoke(buyBitsButtonStringRes) }
    }

    override fun onConfigurationChanged() {
        // Orientation is read from Experience on each configuration change, not taken from the
        // flag that was passed to bindPromotion.
        val isPhoneLandscape = experience.isPhoneAndLandscapeMode(context)
        layoutForOrientation(isPhoneLandscape)
    }

    companion object {

        /**
         * Sets up a root view for a promo info delegate, inflates that view into the provided container
         * view group, finally hiding the view.
         */
        fun createHiddenAndAddToContainer(context: Context, container: ViewGroup): BitsPromoInfoViewDelegate {
            // With attachToRoot set to false, inflate returns the layout's root with the
            // container's layout params, and the root is then added explicitly and hidden.
            val root = LayoutInflater.from(context).inflate(R.layout.bits_promo_info_view, container, false)
            container.addView(root)
            return BitsPromoInfoViewDelegate(context, root).apply {
                hide()
            }
        }
    }

}
