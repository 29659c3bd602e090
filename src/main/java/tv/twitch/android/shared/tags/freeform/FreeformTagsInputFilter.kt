/*
 * InputFilter that caps the length of the comma-separated tag being edited, cutting newly typed
 * text so that tag stays within 25 characters after trimming.
 */
package tv.twitch.android.shared.tags.freeform

import android.text.InputFilter
import android.text.Spanned
import kotlin.math.max

class FreeformTagsInputFilter : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source.isNullOrEmpty() || (end - start) <= (dend - dstart)) {
            return null
        }

        if (COMMA_SEPARATORS.any { it in source }) {
            return null // don't block paste of tags separation by commas
        }

        val oldString = dest?.subSequence(0, dstart)
            ?.toString()
        val separators = if (dest != null && oldString != null) {
            oldString.split(*COMMA_SEPARATORS)
        } else {
            emptyList()
        }
        // The number of pieces before the cursor gives the index of the tag under edit; for
        // example "a,b,c" before dstart splits into three pieces, so index 2.
        val lastTagIndex = max(0, separators.lastIndex)
        // apply the edit to the whole text, then split it into trimmed tags
        val newTags = dest?.replaceRange(dstart, dend, source.subSequence(start, end).toString())
            ?.split(*COMMA_SEPARATORS)
            ?.map { it.trim() }
            ?: emptyList()
        val lastTag = newTags[lastTagIndex]
        val lengthOverhead = lastTag.length - 25
        return if (lengthOverhead <= 0) {
            null
        } else {
            // Example: a 24-character tag plus 3 typed characters is 27, so overhead is 2 and only
            // the first typed character is kept; if the overhead exceeds the typed text, an empty
            // result drops the input.
            source.subSequence(start, max(start, end - lengthOverhead)).toString()
        }
    }

    companion object {
        internal val COMMA_SEPARATORS = arrayOf(",", "\uFF0C", "\u3001")
    }
}
