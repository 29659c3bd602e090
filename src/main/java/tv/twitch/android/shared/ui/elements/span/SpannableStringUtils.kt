/*
 * Provides span helpers for text: bolding the first occurrence of a substring in place, and
 * replacing the URLSpans parsed from HTML with clickable spans that pass the URL to a callback.
 */
package tv.twitch.android.shared.ui.elements.span

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import tv.twitch.android.util.toHtmlSpanned

fun SpannableString.bold(stringToBold: String): SpannableString {
    val startPos = indexOf(stringToBold)
    // indexOf returns -1 when the substring is absent, and only the first match is styled; for
    // example, "Hello World".bold("World") spans 6 to 11.
    if (startPos < 0 || startPos > this.length - stringToBold.length) {
        throw IndexOutOfBoundsException()
    }
    val bss = StyleSpan(android.graphics.Typeface.BOLD)
    setSpan(bss, startPos, startPos + stringToBold.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

fun TextView.handleClickableSpans(htmlString: String, callback: (url: String) -> Unit) {
    val spannedText = htmlString.toHtmlSpanned()
    val spannableString = SpannableStringBuilder(spannedText)
    // Positions are read from the original spanned text while edits go to the builder copy, so the
    // ranges stay valid during the loop.
    val spans = spannedText.getSpans(0, spannedText.length, URLSpan::class.java)
    spans.forEach { span ->
        val urlSpan = span
        val start = spannedText.getSpanStart(span)
        val end = spannedText.getSpanEnd(span)
        val flags = spannedText.getSpanFlags(span)

        val newSpan = object : TwitchClickableSpan() {
            override fun onClick(view: View) {
                callback(urlSpan.url)
            }
        }

        spannableString.apply {
            // The new span keeps the original range and flags, and removing the URLSpan leaves
            // only the callback span to handle the tap.
            setSpan(newSpan, start, end, flags)
            removeSpan(span)
        }
    }

    text = spannableString
    // Without LinkMovementMethod, taps would not reach the clickable spans' onClick.
    movementMethod = LinkMovementMethod.getInstance()
}
