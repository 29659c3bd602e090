/*
 * Implements ISpanHelper by forwarding each call. URL-span work goes to TwitchURLSpan, which gets
 * the injected ExperimentHelperImpl on every call. Image spans come from the injected
 * ImageSpanHelper. The class keeps no state of its own beyond these two dependencies.
 */
package tv.twitch.android.util.androidUI

import android.app.Activity
import android.text.style.URLSpan
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.models.webview.WebViewSource
import tv.twitch.android.shared.experiments.ExperimentHelperImpl
import tv.twitch.android.shared.ui.elements.span.CenteredImageSpan
import tv.twitch.android.shared.ui.elements.span.ISpanHelper
import tv.twitch.android.shared.ui.elements.span.ImageSpanHelper
import tv.twitch.android.shared.ui.elements.span.TwitchUrlSpanClickListener

class SpanHelper @Inject constructor(
    private val experimentHelper: ExperimentHelperImpl,
    private val imageSpanHelper: ImageSpanHelper
) : ISpanHelper {

    /**
     * Hands the activity and text view straight to TwitchURLSpan's replace routine, adding the
     * experiment helper it needs.
     */
    override fun replaceClickableSpansWithTwitchURLSpans(fragmentActivity: FragmentActivity, textView: TextView) {
        TwitchURLSpan.replaceClickableSpansWithTwitchURLSpans(fragmentActivity, textView, experimentHelper)
    }

    /**
     * Same as the overload below but always passes a null otpToken, so spans made here carry no
     * token.
     */
    override fun createUrlSpan(
        url: String?,
        fragmentActivity: FragmentActivity,
        source: WebViewSource?,
        listener: TwitchUrlSpanClickListener?
    ): URLSpan = TwitchURLSpan(url, null, fragmentActivity, source, listener, experimentHelper)

    override fun createUrlSpan(
        url: String?,
        otpToken: String?,
        fragmentActivity: FragmentActivity,
        source: WebViewSource?,
        listener: TwitchUrlSpanClickListener?
    ): URLSpan =
        TwitchURLSpan(url, otpToken, fragmentActivity, source, listener, experimentHelper)

    /**
     * Pure pass-through to ImageSpanHelper, with no caching or change to the url.
     */
    override fun imageUrlToSpan(activity: Activity, url: String): CenteredImageSpan =
        imageSpanHelper.imageUrlToSpan(activity, url)
}
