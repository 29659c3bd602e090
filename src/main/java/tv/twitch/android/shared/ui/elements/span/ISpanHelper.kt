package tv.twitch.android.shared.ui.elements.span

import android.app.Activity
import android.text.style.URLSpan
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.webview.WebViewSource

/**
 * Builds the app's link and image spans.
 */
interface ISpanHelper {

    /**
     * Swaps the clickable spans in the TextView's text for spans that open links in the app.
     */
    fun replaceClickableSpansWithTwitchURLSpans(fragmentActivity: FragmentActivity, textView: TextView)

    fun createUrlSpan(
        url: String?,
        fragmentActivity: FragmentActivity,
        source: WebViewSource?,
        listener: TwitchUrlSpanClickListener?
    ): URLSpan

    /**
     * For links that carry an OTP token.
     */
    fun createUrlSpan(
        url: String?,
        otpToken: String?,
        fragmentActivity: FragmentActivity,
        source: WebViewSource?,
        listener: TwitchUrlSpanClickListener?
    ): URLSpan

    /**
     * A span showing the image at the url once it has loaded.
     */
    fun imageUrlToSpan(activity: Activity, url: String): CenteredImageSpan
}
