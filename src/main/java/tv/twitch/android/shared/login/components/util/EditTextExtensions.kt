/*
 * Adds one EditText extension that attaches a TextWatcher which forwards each callback to an
 * optional lambda and ignores any that are null.
 */
package tv.twitch.android.shared.login.components.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Only the text is forwarded, so callers can't see the start, count, before or after positions;
 * each call adds another watcher.
 */
fun EditText.addListeners(
    afterTextChanged: ((Editable?) -> Unit)? = null,
    beforeTextChanged: ((CharSequence?) -> Unit)? = null,
    onTextChanged: ((CharSequence?) -> Unit)? = null
) {
    addTextChangedListener(object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            afterTextChanged?.invoke(s)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            beforeTextChanged?.invoke(s)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onTextChanged?.invoke(s)
        }
    })
}
