/*
 * Builds a shelf title by turning each token into a styled piece of text and joining the pieces in
 * list order. Date and integer tokens are always bold, text tokens are bold only when they have
 * emphasis, and category and user tokens are plain names. An empty token list gives an empty
 * string.
 */
package tv.twitch.android.shared.verticals

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.models.DiscoveryShelfTitleToken
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.api24PlusLocalizedAbbreviation

class VerticalTextTokenHelper @Inject constructor(
    private val activity: FragmentActivity,
    private val coreDateUtil: CoreDateUtil
) {
    fun parseTextTokens(titleTokens: List<DiscoveryShelfTitleToken>): CharSequence {
        val spannableStringBuilder = SpannableStringBuilder()
        val stringIterator: Iterator<DiscoveryShelfTitleToken> = titleTokens.iterator()
        while (stringIterator.hasNext()) {
            // The when is exhaustive over the token types, so a new token subtype must be handled
            // here before this compiles. For example, a plain TextToken "Popular in " followed by
            // a CategoryToken for Chess gives "Popular in Chess" with no bold.
            val tokenSpannableString: SpannableString = when (val tmpToken = stringIterator.next()) {
                is DiscoveryShelfTitleToken.CategoryToken -> SpannableString(tmpToken.game.displayName)
                is DiscoveryShelfTitleToken.DateToken -> {
                    SpannableString(
                        DateUtil.getRelativeTimeDate(
                            activity,
                            coreDateUtil.parseStandardizeDate(tmpToken.date)
                        )
                    ).apply {
                        // The span covers the whole piece, from 0 to its length, and is exclusive
                        // at both ends, so it does not spread onto text appended next to it.
                        setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                is DiscoveryShelfTitleToken.IntegerToken -> {
                    SpannableString(
                        tmpToken.value.api24PlusLocalizedAbbreviation()
                    ).apply {
                        setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                is DiscoveryShelfTitleToken.TextToken -> {
                    SpannableString(tmpToken.text).apply {
                        if (tmpToken.hasEmphasis) {
                            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
                is DiscoveryShelfTitleToken.UserToken -> SpannableString(tmpToken.displayName)
            }
            spannableStringBuilder.append(tokenSpannableString)
        }
        // Copies the builder into a SpannableString that keeps the bold spans, so the caller gets
        // fixed text rather than the editable builder.
        return SpannableString(spannableStringBuilder)
    }
}
