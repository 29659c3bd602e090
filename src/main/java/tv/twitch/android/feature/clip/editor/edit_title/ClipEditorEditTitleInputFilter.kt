/*
 * Keeps the title to a single line: when inserted text contains line breaks, it returns that text
 * with every newline removed, and returning null otherwise keeps the input unchanged.
 */
package tv.twitch.android.feature.clip.editor.edit_title

import android.text.InputFilter
import android.text.Spanned

object ClipEditorEditTitleInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source?.toString()?.contains("\n") == true) {
            return source.toString().replace("\n", "", ignoreCase = true)
        }
        return null
    }
}
