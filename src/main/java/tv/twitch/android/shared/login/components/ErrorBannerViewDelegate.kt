/*
 * Fills an error banner view with a title and an optional subtitle, and hides the subtitle when it
 * is missing or blank. The secondary constructor inflates the banner layout itself. The
 * resource-id overload of bindErrorBanner resolves its strings and hands them to the String
 * overload. That overload can parse the subtitle as HTML and make its links tappable.
 */
package tv.twitch.android.shared.login.components

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.ui.elements.span.ISpanHelper

class ErrorBannerViewDelegate constructor(
    context: Context,
    rootView: View,
    private val twitchUrlSpanHelper: ISpanHelper
) : BaseViewDelegate(
    context,
    rootView
) {
    /**
     * Inflates with attachToRoot set to false, so the caller must add the root view to a parent
     * itself; container only supplies the layout params.
     */
    constructor(context: Context, twitchUrlSpanHelper: ISpanHelper, container: ViewGroup? = null) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.error_banner_view, container, false),
        twitchUrlSpanHelper
    )

    private val errorBannerTitle: TextView = rootView.findViewById(R.id.error_title)
    private val errorBannerSubtitle: TextView = rootView.findViewById(R.id.error_subtitle)

    fun bindErrorBanner(@StringRes errorTitle: Int, @StringRes errorSubtitle: Int?, isErrorSubtitleHTML: Boolean = false) {
        val errorBannerTitle: String = context.getString(errorTitle)
        // A null subtitle resource id stays null here, so the String overload hides the subtitle.
        val errorBannerSubtitle: String? = errorSubtitle?.let { context.getString(it) }
        bindErrorBanner(errorBannerTitle, errorBannerSubtitle, isErrorSubtitleHTML)
    }

    fun bindErrorBanner(errorTitle: String, errorSubtitle: String?, isErrorSubtitleHTML: Boolean = false) {
        errorBannerTitle.text = errorTitle

        // Text made only of whitespace counts as empty too, and GONE removes the subtitle from the
        // layout rather than leaving a gap.
        if (errorSubtitle.isNullOrBlank()) {
            errorBannerSubtitle.visibility = View.GONE
        } else {
            errorBannerSubtitle.visibility = View.VISIBLE
            if (isErrorSubtitleHTML) {
                errorBannerSubtitle.text = Html.fromHtml(errorSubtitle)
                (context as? FragmentActivity)?.let {
                    twitchUrlSpanHelper.replaceClickableSpansWithTwitchURLSpans(it, errorBannerSubtitle)
                }
                // Without this movement method, the link spans in the subtitle would not react to
                // taps.
                errorBannerSubtitle.movementMethod = LinkMovementMethod.getInstance()
            } else {
                errorBannerSubtitle.text = errorSubtitle
            }
        }
    }
}
