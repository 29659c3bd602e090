/*
 * Inflates the email form and exposes its input and submit button. The init block ties the submit
 * button's enabled state to the text. requestFocus focuses the field and opens the keyboard.
 * setSubmitListener hands the current text to a callback on each click.
 */
package tv.twitch.android.shared.login.components.forgotpassword.priviledgeduser

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.login.components.R
import tv.twitch.android.shared.login.components.util.addListeners

class ForgotPasswordPrivilegedUserViewDelegate(
    context: Context,
    root: View
) : BaseViewDelegate(context, root) {

    private val input: EditText = root.findViewById(R.id.input)
    private val submit: TextView = root.findViewById(R.id.submit_email)

    companion object {
        fun create(
            inflater: LayoutInflater,
            container: ViewGroup?
        ): ForgotPasswordPrivilegedUserViewDelegate {
            // Passing attachToRoot false returns the inflated view unattached, so the fragment can
            // return it from onCreateView and the container adds it.
            val contentView =
                inflater.inflate(
                    R.layout.forgot_password_privileged_user_email,
                    container,
                    false
                )
            return ForgotPasswordPrivilegedUserViewDelegate(inflater.context, contentView)
        }
    }

    init {
        // Submit is only enabled while the input holds text
        input.addListeners(onTextChanged = { s ->
            if (s != null) {
                // For example, typing "a" enables submit, and deleting back to "" disables it.
                // Before the first text change, the enabled state is whatever the layout sets.
                submit.isEnabled = s.isNotEmpty()
            }
        })
    }

    fun requestFocus() {
        input.requestFocus()
        InputMethodManagerWrapper.showKeyboard(input)
    }

    fun setSubmitListener(clickCallback: (String) -> Unit) {
        // The text is read when the click happens, not when the listener is set. Calling this
        // again replaces the previous listener.
        submit.setOnClickListener {
            clickCallback(input.text.toString())
        }
    }
}
