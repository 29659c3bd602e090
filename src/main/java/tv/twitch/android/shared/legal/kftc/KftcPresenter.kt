/*
 * Builds the two texts a KFTC disclaimer view shows and hands them to a KftcViewDelegate.
 * attachViewDelegate reads string arrays from the activity's resources. It pairs keys with values
 * into content text shaped by the injected DisplayType. It also turns the footer strings into
 * underlined links whose urls come from FooterSection by position. Settings gets one bold-keyed
 * line per pair plus wider line spacing, and LoginSignUp gets a single plain line; tapping a
 * footer link opens its url through BrowserRouter with the activity.
 */
package tv.twitch.android.shared.legal.kftc

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.device.locale.LocaleUtil
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.shared.ui.elements.span.TwitchClickableSpan

/**
 * Presents the KFTC business information text and its footer links.
 */
class KftcPresenter @Inject constructor(
    private val activity: FragmentActivity,
    @Named(value = "kftcDisclaimerDisplayType") private val displayType: DisplayType,
    private val browserRouter: BrowserRouter,
) : BasePresenter() {

    /**
     * Picks both the content layout in createContentText and whether attachViewDelegate turns on
     * line spacing; only Settings enables it.
     */
    enum class DisplayType {
        LoginSignUp,
        Settings
    }

    companion object {
        // Enabled only for the "kr" country code.
        fun isKftcEnabled(localeUtil: LocaleUtil): Boolean {
            // Exact, case-sensitive comparison, so a country code of "KR" or an empty one returns
            // false.
            return localeUtil.countryCode == "kr"
        }
    }

    /**
     * Entries are matched to the footer string array by position, so their order must follow that
     * array, and it may hold at most three strings; a fourth would index past values().
     */
    enum class FooterSection(val url: String) {
        ContactSupport("https://help.streamsite.example"),
        TermsOfSale("https://www.streamsite.example/p/legal/terms-of-sale/"),
        BusinessInfo("https://link.streamsite.example/ftc-kr")
    }

    /**
     * Set only after bind has run in attachViewDelegate.
     */
    private var viewDelegate: KftcViewDelegate? = null

    /**
     * Builds the content text from the `kftc_section_key` and `kftc_section_value` arrays,
     * formatted according to [displayType].
     */
    private fun createContentText(): CharSequence {

        val values = activity.resources.getStringArray(R.array.kftc_section_value)
        val keys = activity.resources.getStringArray(R.array.kftc_section_key)

        // Each key takes the value at the same index: extra values are ignored, and a values array
        // shorter than keys throws. associate keeps insertion order, and a repeated key keeps its
        // first position but takes the later value.
        val keysToValues = keys.withIndex().associate { (index, key) -> key to values[index] }

        // The when is used as an expression, so it must stay exhaustive over DisplayType; a new
        // entry has to be handled here before this compiles.
        return when (displayType) {
            DisplayType.LoginSignUp -> {
                createConcatFormat(keysToValues)
            }

            DisplayType.Settings -> {
                createBuckettedFormat(keysToValues)

            }
        }
    }

    /**
     * Places each key value pair on its own line as "<key> <value>",
     * with the key part in bold.
     */
    private fun createBuckettedFormat(map: Map<String, String>): CharSequence {
        val finalText = SpannableStringBuilder()

        map.entries.map { (key, value) ->

            val keyValuePair = "$key $value"
            // Every line, the last included, ends in a newline. For key "Tel:" and value "123"
            // this builds "Tel: 123\n" with bold covering only [0, 4), leaving the space and the
            // value plain.
            val sectionText = SpannableString("$keyValuePair\n")

            // Note the two, split sections
            sectionText.setSpan(
                /* what = */ StyleSpan(Typeface.BOLD),
                /* start = */ 0,
                /* end = */ key.length,
                /* flags = */ Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            finalText.append(sectionText)
        }

        // Returns an immutable copy of the builder that keeps its spans.
        return SpannedString(finalText)
    }

    /**
     * Joins the key value pairs as "<key> <value>" separated by " | ".
     */
    private fun createConcatFormat(map: Map<String, String>): CharSequence {
        // For pairs (a, 1) and (b, 2) the result is the plain string "a 1 | b 2", with no spans.
        return map.entries.map { (key, value) -> "$key $value" }
            .joinToString(" | ")
    }

    /**
     * Joins the footer sections with " | ", each one underlined and opening
     * the url of its [FooterSection] in the browser.
     */
    private fun createFooterText(): CharSequence {
        val footerText = SpannableStringBuilder()
        // Each footer string becomes one link, and its index selects the FooterSection url.
        val footerSections = activity.resources.getStringArray(R.array.kftc_section_footer)

        footerSections.mapIndexed { sectionIndex, sectionText ->

            if (sectionIndex != 0) {
                // Separators go before every section except the first and carry no spans, so only
                // the section words are tappable.
                footerText.append(" | ")
            }
            // Captured per section so each click span opens its own url.
            val url = FooterSection.values()[sectionIndex].url

            // The clickable span and the underline both cover the whole section string.
            val sectionSpanText = SpannableString(sectionText).apply {
                setSpan(

                    /* what = */
                        object : TwitchClickableSpan() {
                            override fun onClick(widget: View) {
                                browserRouter.launchBrowserWithUrl(activity, url)
                            }
                        },
                    /* start = */ 0,
                    /* end = */ sectionText.length,
                    /* flags = */ Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                setSpan(
                    UnderlineSpan(),
                    0,
                    sectionText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            footerText.append(sectionSpanText)
        }

        return SpannedString(footerText)
    }

    /**
     * Builds both texts fresh on each call and binds them, and only then stores the delegate.
     */
    fun attachViewDelegate(viewDelegate: KftcViewDelegate) {

        val contentText = createContentText()
        val footerText = createFooterText()
        // Only Settings, with its one-pair-per-line layout, asks for extra line spacing.
        val isLineSpacingEnabled = displayType == DisplayType.Settings

        viewDelegate.bind(
            contentText = contentText,
            footerText = footerText,
            lineSpacingEnabled = isLineSpacingEnabled
        )

        this.viewDelegate = viewDelegate
    }

}
