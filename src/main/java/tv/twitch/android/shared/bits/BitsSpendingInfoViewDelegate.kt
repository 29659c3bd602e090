/*
 * Renders the bits spending panel in one of several mutually exclusive states: default info,
 * pending or submitting cheer, low balance, error, or a web banner. Each state method except the
 * buy button binder and the banner loader first calls clearView, which hides every widget, and
 * then shows only its own widgets, so the last state call decides what is visible. Cheer titles
 * are built as spannable strings whose bit counts are tinted with the tier color from
 * CheermotesHelper. A companion factory inflates the layout into a container and returns the
 * delegate already hidden, so callers must pick a state before showing it.
 */
package tv.twitch.android.shared.bits

import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.text.NumberFormat
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.setTextAndVisible
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.bits.cheermote.CheermotesHelper
import tv.twitch.android.shared.bits.cheermote.PendingCheerModel
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class BitsSpendingInfoViewDelegate(
    context: Context,
    private val root: View,
    private val bitsViewConfiguration: BitsViewDelegate.BitsViewConfiguration,
    private val numberFormat: NumberFormat = NumberFormat.getInstance(),
    private val experience: Experience = Experience.getInstance()
) : BaseViewDelegate(context, root) {
    private val title: TextView = root.findViewById(R.id.bits_title)
    private val bitsImage: NetworkImageWidget = root.findViewById(R.id.bits_img)
    private val subtitle: TextView = root.findViewById(R.id.bits_subtitle)
    private val learnMore: Button = root.findViewById(R.id.learn_more)
    private val promoText: TextView = root.findViewById(R.id.promo_text)
    private val bitsButton: Button = root.findViewById(R.id.bits_button)
    private val bitsAboutIcon: ImageView = root.findViewById(R.id.bits_about_icon)
    private val bitsErrorIcon: ImageView = root.findViewById(R.id.bits_error_icon)
    private val bitsErrorText: TextView = root.findViewById(R.id.bits_error_msg)
    private val subtemberBannerWebView: WebView = root.findViewById(R.id.subtember_banner_web_view)

    /**
     * The subtitle's plural form is picked by numBits alone, while the title's plural form counts
     * base and bonus bits together.
     */
    fun showSubmittingPendingCheer(displayName: String, pendingCheerModel: PendingCheerModel, helper: CheermotesHelper) {
        clearView()
        // Only the first component of bonusBitsTotal is used as the bonus amount shown in the
        // title.
        val totalBonusBits: Int = pendingCheerModel.bonusBitsTotal.first
        showCheeringTitle(helper, pendingCheerModel.numBits, totalBonusBits)
        val bitsAmount = numberFormat.format(pendingCheerModel.numBits)
        subtitle.setTextAndVisible(context.resources.getQuantityString(tv.twitch.android.core.strings.R.plurals.you_are_using_x_bits_plural, pendingCheerModel.numBits, bitsAmount, displayName))
    }

    fun showValidPendingCheer(pendingCheerModel: PendingCheerModel, helper: CheermotesHelper) {
        clearView()
        val totalBonusBits: Int = pendingCheerModel.bonusBitsTotal.first
        showCheeringTitle(helper, pendingCheerModel.numBits, totalBonusBits)
    }

    /**
     * It leaves other widgets alone instead of calling clearView, so it layers the button onto
     * whatever state is already showing.
     */
    fun bindBuyButton(label: StringResource, isBitsPromo: Boolean, onClickAction: () -> Unit) {
        val buttonText = label.getString(context)
        bitsButton.text = buttonText

        // A label that resolves to an empty string hides the button entirely.
        bitsButton.visibilityForBoolean(buttonText.isNotEmpty())

        bitsButton.setOnClickListener {
            onClickAction()
        }

        if (isBitsPromo) {
            promoText.visibility = View.VISIBLE
        } else {
            promoText.visibility = View.GONE
        }
    }

    /**
     * The image size is read from resources again so a configuration change, such as rotation,
     * picks up the matching dimension.
     */
    override fun onConfigurationChanged() {
        setBitsImageSize()
    }

    fun setErrorMessage(message: String) {
        clearView()
        bitsErrorIcon.visibility = View.VISIBLE
        bitsErrorText.setTextAndVisible(SpannableString(message))
    }

    /**
     * Only the first occurrence of the formatted needed amount is tinted. For example, with 500
     * needed and "You need 500 more" as the message, the span covers "500", but only if the helper
     * returns a tier color.
     */
    fun showBalanceTooLowForCheer(errorMessage: String, numBitsNeeded: Int, tierValueForCheer: Int, helper: CheermotesHelper) {
        val numBitsNeededString = numberFormat.format(numBitsNeeded)
        val color: Int? = helper.getTierColorForBitsAmount(tierValueForCheer)
        val spannableString: SpannableString
        if (color != null) {
            if (errorMessage.contains(numBitsNeededString)) {
                val spanStart = errorMessage.indexOf(numBitsNeededString, 0)
                spannableString = SpannableString(errorMessage)
                spannableString.setSpan(ForegroundColorSpan(color), spanStart, spanStart + numBitsNeededString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setTitleTextAndAboutIcon(spannableString)
                return
            }
        }
        // This is the fallback when there is no tier color or the message does not contain the
        // formatted amount: the message is shown untinted.
        spannableString = SpannableString(errorMessage)
        setTitleTextAndAboutIcon(spannableString)
    }

    fun showDefault(learnMoreClickListener: () -> Unit) {
        clearView()
        // The subtitle and learn-more button are each shown only when the configuration enables
        // them, and their text and listener are set only in that case.
        subtitle.visibilityForBoolean(bitsViewConfiguration.isInfoSubTitleVisible)
        if (bitsViewConfiguration.isInfoSubTitleVisible) {
            subtitle.text = subtitle.context.getString(tv.twitch.android.core.strings.R.string.bits_default_title)
        }
        learnMore.visibilityForBoolean(bitsViewConfiguration.isInfoLearnMoreVisible)
        if (bitsViewConfiguration.isInfoLearnMoreVisible) {
            learnMore.text = learnMore.context.getString(tv.twitch.android.core.strings.R.string.learn_more)
            learnMore.setOnClickListener {
                learnMoreClickListener()
            }
        }
        bitsAboutIcon.visibility = View.VISIBLE
        title.setTextAndVisible(context.getString(tv.twitch.android.core.strings.R.string.simplified_cheering_title))
        // The default title is announced so screen reader users hear about the state change even
        // though the subtitle may be hidden.
        contentView.announceForAccessibility(context.getString(tv.twitch.android.core.strings.R.string.bits_default_title))
    }

    /**
     * clearView runs first, so any subtitle, button or banner shown before this call is hidden.
     */
    private fun setTitleTextAndAboutIcon(text: Spannable) {
        clearView()
        bitsAboutIcon.visibility = View.VISIBLE
        title.setTextAndVisible(text)
    }

    fun showTitleAndAboutIcon(aboutIconClickListener: () -> Unit) {
        setTitleTextAndAboutIcon(SpannableString(context.getString(tv.twitch.android.core.strings.R.string.simplified_cheering_title)))
        bitsAboutIcon.setOnClickListener {
            aboutIconClickListener()
        }
    }

    /**
     * The banner stays hidden (from clearView or hide) until onPageFinished makes it visible, so a
     * page that never finishes loading is never shown.
     */
    fun showSubtemberBanner(availabilityTracker: AvailabilityTracker, onUrlChange: (Uri) -> Unit) {
        var settings: WebSettings = subtemberBannerWebView.settings
        settings.setSupportZoom(false)
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        subtemberBannerWebView.loadUrl("https://twitch.tv/wv/commerce/subtember-banner/cheers")
        subtemberBannerWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                subtemberBannerWebView.visibility = View.VISIBLE
                super.onPageFinished(view, url)
            }

            // Bits and legal links go to the caller instead of loading inside the banner
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                val url = request?.url?.toString()
                // Returning true stops the WebView from navigating. Any other URL falls through to
                // the default handling inside the WebView.
                if (url != null && (url.contains("twitch.tv/bits") || url.contains("legal/subtember"))) {
                    onUrlChange(request?.url!!)
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    /**
     * Worked example: with numBits 100 and bonus 50, the count text is "100 + 50" and the plural
     * is chosen for 150. The first span tints "100" and the second search starts at the end of
     * that span, so "50" is tinted with the bonus tier color.
     */
    private fun showCheeringTitle(cheermotesHelper: CheermotesHelper, numBits: Int, bonus: Int) {
        val bitsAmount = numberFormat.format(numBits)
        val bonusExists = bonus > 0
        val bonusBits = numberFormat.format(bonus)
        // Without a bonus, only the base count is passed to the plural string and only one span is
        // added.
        val cheermoteCountAmount = if (bonusExists) {
            bitsAmount + " + " + bonusBits
        } else {
            bitsAmount
        }
        val summaryText = context.resources.getQuantityString(tv.twitch.android.core.strings.R.plurals.simplified_cheering_title_total, numBits + bonus, cheermoteCountAmount)
        val spannableString = SpannableString(summaryText)
        val spanEndBit = addForegroundColorSpan(cheermotesHelper, spannableString, bitsAmount, numBits)
        if (bonusExists) {
            addForegroundColorSpan(cheermotesHelper, spannableString, bonusBits, bonus, spanEndBit.second)
        }
        bitsAboutIcon.visibility = View.VISIBLE
        title.setTextAndVisible(spannableString)
    }

    /**
     * The search for text starts at spanStart so a later, equal-looking number, as in "100 + 100",
     * matches its own occurrence rather than the first one. It returns the start and end indices
     * of the tinted range.
     */
    private fun addForegroundColorSpan(cheermotesHelper: CheermotesHelper, spannable: Spannable, text: String, numBits: Int, spanStart: Int = 0): Pair<Int, Int> {
        // The color falls back to the purple resource when the helper has no tier color for this
        // amount.
        val spanColor: Int = cheermotesHelper.getTierColorForBitsAmount(numBits) ?: ContextCompat.getColor(context, tv.twitch.android.core.ui.kit.resources.R.color.twitch_purple)
        val spanEndBit = text.length + spannable.indexOf(text, spanStart)
        spannable.setSpan(ForegroundColorSpan(spanColor), spannable.indexOf(text, spanStart), spannable.indexOf(text, spanStart) + text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return Pair(spannable.indexOf(text, spanStart), spanEndBit)
    }

    /**
     * Every widget is set to GONE, including the title and web banner. This is the shared reset
     * that makes the state methods mutually exclusive.
     */
    private fun clearView() {
        subtitle.visibility = View.GONE
        bitsImage.visibility = View.GONE
        learnMore.visibility = View.GONE
        promoText.visibility = View.GONE
        bitsButton.visibility = View.GONE
        bitsAboutIcon.visibility = View.GONE
        bitsErrorIcon.visibility = View.GONE
        bitsErrorText.visibility = View.GONE
        title.visibility = View.GONE
        subtemberBannerWebView.visibility = View.GONE
    }

    /**
     * The width and height both use the same dimension, which keeps the image square.
     */
    private fun setBitsImageSize() {
        with(bitsImage) {
            val params = layoutParams
            params.width = this@BitsSpendingInfoViewDelegate.context.resources
                .getDimensionPixelSize(tv.twitch.android.core.resources.R.dimen.bits_pending_image_size)
            params.height = this@BitsSpendingInfoViewDelegate.context.resources
                .getDimensionPixelSize(tv.twitch.android.core.resources.R.dimen.bits_pending_image_size)
            layoutParams = params
        }
    }

    companion object {
        fun createHiddenAndAddToContainer(context: Context, container: ViewGroup, bitsViewConfiguration: BitsViewDelegate.BitsViewConfiguration): BitsSpendingInfoViewDelegate {
            // The view is inflated without attaching it to the container and then added
            // explicitly, so the container receives exactly this one view.
            val bitsView = LayoutInflater.from(context).inflate(R.layout.bits_spending_info_view, container, false)
            container.addView(bitsView)
            val bitsViewDelegate = BitsSpendingInfoViewDelegate(context, bitsView, bitsViewConfiguration)
            // The delegate is returned hidden, so nothing shows until a caller picks a state and
            // shows it.
            bitsViewDelegate.hide()
            return bitsViewDelegate
        }
    }
}
