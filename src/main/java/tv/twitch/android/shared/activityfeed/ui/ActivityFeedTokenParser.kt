/*
 * Turns a list of feed tokens into one styled `Spanned`. Each token becomes its own span in list
 * order, and tokens with `hasEmphasis` are bolded across their full length. Emote tokens become
 * image spans over their URL text.
 */
package tv.twitch.android.shared.activityfeed.ui

import android.content.ContextWrapper
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

import javax.inject.Inject

import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedToken
import tv.twitch.android.shared.emotes.utils.AnimatedEmotesUrlUtil
import tv.twitch.android.shared.ui.elements.span.CenteredImageSpan
import tv.twitch.android.shared.ui.elements.span.UrlDrawable
import tv.twitch.android.util.NumberFormatUtil

class ActivityFeedTokenParser @Inject constructor(
    private val animatedEmotesUtil: AnimatedEmotesUrlUtil,
    private val contextWrapper: ContextWrapper,
) {
    /**
     * An empty list yields an empty `Spanned`. The finished builder is copied into a
     * `SpannableString` before it is returned.
     */
    fun parseActivityFeedTextFragments(
        tokens: List<ActivityFeedToken>
    ): Spanned = SpannableStringBuilder("").also { ssb ->
        for (token in tokens) {
            val span: Spanned = convertTokenToSpanned(token)
            // The token's span is copied into a `SpannableString` so the bold style can be added
            // without changing the span returned by the converter.
            val targetSpan = SpannableString(span)
            if (token.hasEmphasis) {
                targetSpan.setSpan(StyleSpan(Typeface.BOLD), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            ssb.append(targetSpan)
        }
    }.let {
        SpannableString(it)
    }

    private fun convertTokenToSpanned(token: ActivityFeedToken): Spanned {
        return when (token) {
            is ActivityFeedToken.ActivityFeedTextToken -> SpannableString(token.text)
            is ActivityFeedToken.ActivityFeedIntegerToken -> SpannableString(NumberFormatUtil.format(token.value))
            is ActivityFeedToken.ActivityFeedPercentToken -> SpannableString("${NumberFormatUtil.format(token.percent * 100)}%")
            is ActivityFeedToken.ActivityFeedUserToken -> SpannableString(
                DisplayNameFormatter.internationalizedDisplayName(contextWrapper, token.displayName, token.userName)
            )
            is ActivityFeedToken.ActivityFeedEmoteToken -> {
                // The URL doubles as the placeholder text. The image span covers all of its
                // characters, so the emote drawable is drawn in place of the URL.
                val url = animatedEmotesUtil.getEmoteUrl(contextWrapper, token.id)
                val drawable = UrlDrawable(url)
                SpannableString(url).also {
                    it.setSpan(CenteredImageSpan(drawable), 0, url.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            is ActivityFeedToken.ActivityFeedUserErrorToken -> SpannableString(contextWrapper.getString(R.string.unknown_user))
        }
    }
}
