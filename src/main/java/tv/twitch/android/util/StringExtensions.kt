package tv.twitch.android.util

import android.text.Spanned
import androidx.core.text.HtmlCompat

fun Collection<String>.containsIgnoreCase(element: String): Boolean {
    return any { it.equals(element, true) }
}

/**
 * Retrieves the spans (if any) between the given start and end, sorted by their start value
 */
inline fun <reified T> Spanned.getSpans(start: Int = 0, end: Int = length): Array<T> {
    // Sorting is skipped for zero or one span, where the order cannot change.
    val spans = getSpans(start, end, T::class.java)!!
    if (spans.size > 1) {
        spans.sortBy { o -> getSpanStart(o) }
    }
    return spans
}

/**
 *
 * Returns a copy of this string, replacing the characters in range `[s.lastIndexOf(oldString, ignoreCase)..s.length)`
 * with those in [newString]. This does nothing if the string does not end with [oldString].
 *
 * @param ignoreCase - whether to ignore casing
 */
fun String.replaceAtEnd(oldString: String, newString: String, ignoreCase: Boolean = false): String {
    // Searches only from length - oldString.length onward, so a match counts only at the very end.
    // For example "a.txt.txt" with ".txt" starts at 5, giving "a.txt" + newString.
    val startInclusive = indexOf(oldString, length - oldString.length, ignoreCase)
    // substring(0) keeps the whole string when there is no match at the end.
    return if (startInclusive == -1) substring(0) else substring(0, startInclusive) + newString
}

/**
 * Converts the string to a Spanned by parsing Html tags
 */
fun String.toHtmlSpanned(): Spanned {
    // Legacy mode separates block elements such as paragraphs with blank lines.
    return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
