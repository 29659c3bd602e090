/*
 * Shows and hides the soft keyboard through the system input method service found via the view's
 * context. Every entry point returns at once when given a null view. The injectable instance
 * forwards to the static helpers.
 */
package tv.twitch.android.app.core

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import javax.inject.Inject

/** Shows and hides the soft keyboard. */
class InputMethodManagerWrapper @Inject constructor() {

    /**
     * Hides at once rather than posting, unlike the companion's hideKeyboard.
     */
    fun hideKeyboardImmediate(view: View?) {
        Companion.hideKeyboardImmediate(view)
    }

    companion object {
        @JvmStatic
        fun showKeyboard(view: View?, flags: Int = InputMethodManager.SHOW_IMPLICIT) {
            view ?: return
            // The view is focused first, because the input method attaches to the focused view.
            view.requestFocus()
            view.inputMethodManager()?.showSoftInput(view, flags)
        }

        /** Hides the keyboard once the view's pending work has run. */
        @JvmStatic
        fun hideKeyboard(view: View?) {
            view ?: return
            // Posting runs the hide after work already queued on the view.
            view.post { hideKeyboardImmediate(view) }
        }

        fun hideKeyboardImmediate(view: View?) {
            view ?: return
            // The flags value 0 asks for no special hide behaviour.
            view.inputMethodManager()?.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * Null when the service is not an InputMethodManager, which turns the show and hide calls
         * into no-ops.
         */
        private fun View.inputMethodManager(): InputMethodManager? =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    }
}
