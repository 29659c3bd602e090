/*
 * Replaces numbered placeholders in a localized error message with link strings, either as plain
 * text or as clickable spans that pass the tapped link to a callback. On both paths $1 stands for
 * the first link, $2 for the second, and so on.
 */
package tv.twitch.android.shared.creator.broadcast.stream.key

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import javax.inject.Inject
import tv.twitch.android.shared.ui.elements.span.TwitchClickableSpan

class StreamKeyErrorParser @Inject constructor(){
    // Placeholders in the message are numbered from $1 in the order of the links.
    private fun getMessageWithLinks(localizedMessage: String, links: List<String>) : String{
        var finalMessage = localizedMessage
        // Every occurrence of each placeholder is replaced. For example, "Read $1 or $2" with [a,
        // b] becomes "Read a or b", and a placeholder with no matching link stays as written.
        links.forEachIndexed { index, link ->
            finalMessage = finalMessage.replace("$" + (index + 1), link)
        }

        return finalMessage
    }

    fun getErrorMessageWithClickableLinks(localizedMessage: String, links: List<String>, callback: (String) -> Unit) : CharSequence {
        val finalSpannableString = SpannableStringBuilder(localizedMessage)
        links.forEachIndexed { index, link ->
            val span = SpannableString(link)
            val clickableSpan = object : TwitchClickableSpan() {
                override fun onClick(widget: View) {
                    callback.invoke(link)
                }
            }

            span.setSpan(clickableSpan, 0, link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val curLookupValue = "$" + (index + 1)
            // Only the first occurrence of each placeholder becomes a span. If the message lacks
            // the placeholder, that link does not appear in the text.
            val startIndex = finalSpannableString.indexOf(curLookupValue)
            if (startIndex >= 0) {
                val endIndex = startIndex + curLookupValue.length

                finalSpannableString.replace(startIndex, endIndex, span)
            }
        }

        return finalSpannableString
    }

    fun getErrorMessageWithLinks(localizedMessage: String, urls: List<String>): String {
        return getMessageWithLinks(localizedMessage, urls)
    }
}
