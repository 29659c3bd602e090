/*
 * Builds a styled subtitle for a GameModel that shows its viewer and follower counts, each as a
 * bold abbreviated number followed by a plural label, separated by a bold middle dot.
 */
@file:JvmName("GameModelKt")

package tv.twitch.android.models

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import tv.twitch.android.core.strings.R
import tv.twitch.android.util.NumberFormatUtil

fun GameModel.createFollowerAndViewerCountSubtitle(context: Context): Spanned {
    val builder = SpannableStringBuilder()
    builder.append(NumberFormatUtil.api24PlusLocalizedAbbreviation(viewersCount), StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    // The plural form is picked from the raw viewersCount, while the empty format argument keeps
    // the label from repeating the number already appended in bold.
    builder.append(context.resources.getQuantityString(R.plurals.num_viewers, viewersCount, ""))
    builder.append(" \u00B7 ", StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    builder.append(NumberFormatUtil.api24PlusLocalizedAbbreviation(followersCount), StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    builder.append(context.resources.getQuantityString(R.plurals.number_followers_cap, followersCount, ""))
    // Copying into a SpannedString returns an immutable result that keeps the bold spans.
    return SpannedString(builder)
}
