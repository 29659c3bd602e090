/*
 * Binds the forgot-password confirmation layout. create inflates it, the constructor looks up its
 * text views and forwards taps on Done and Start over to a listener, and setArgs fills the title
 * and description from the reset account's type. The listener is optional, so taps before
 * setListener are dropped. setArgs can be called again to rebind the text for another account.
 */
package tv.twitch.android.shared.login.components.forgotpassword.confirmation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.login.components.R
import tv.twitch.android.shared.login.components.models.AccountType
import tv.twitch.android.shared.login.components.models.PasswordResetAccount
import tv.twitch.android.util.toHtmlSpanned
import tv.twitch.android.core.strings.R as StringsR

class ForgotPasswordConfirmationViewDelegate(
        context: Context,
        root: View
) : BaseViewDelegate(context, root) {
    private val title = findView(R.id.title) as TextView
    private val confirmationDescription = root.findViewById<TextView>(R.id.confirmation_description)
    private val additionalNote = findView(R.id.additional_note) as TextView
    private val doneButton = root.findViewById<TextView>(R.id.done)
    private val startOverButton = root.findViewById<TextView>(R.id.start_over)
    /**
     * Null until setListener runs; the click handlers read it at tap time, so a listener set after
     * construction still receives clicks.
     */
    private var clickListener: ClickListener? = null

    init {
        doneButton.setOnClickListener {
            clickListener?.onDoneClicked()
        }

        startOverButton.setOnClickListener {
            clickListener?.onStartOverClicked()
        }
    }

    fun setArgs(resetAccount: PasswordResetAccount, username: String?) {
        // Email and PhoneNumber pick different title and message strings, and the account value is
        // the first format argument in each.
        when (resetAccount.type) {
            AccountType.Email -> {
                title.setText(StringsR.string.check_your_email)
                // Without a username, or if its message can't be rendered, show the username-only message
                confirmationDescription.text = username?.let {
                    context.getString(StringsR.string.password_retrieve_confirm, resetAccount.value, it).toHtmlSpanned()
                } ?: context.getString(StringsR.string.username_retrieve_confirm, resetAccount.value).toHtmlSpanned()
                // Visibility is set in both branches so a view rebound for another account type
                // does not keep the other branch's state.
                additionalNote.visibility = View.VISIBLE
            }
            AccountType.PhoneNumber -> {
                title.setText(StringsR.string.check_your_phone)
                val template = context.getString(StringsR.string.username_retrieve_by_phone_number_confirm, resetAccount.value)
                confirmationDescription.text = template.toHtmlSpanned()
                additionalNote.visibility = View.GONE
            }
        }
    }

    fun setListener(listener: ClickListener) {
        clickListener = listener
    }

    interface ClickListener {
        fun onDoneClicked()
        fun onStartOverClicked()
    }

    companion object {
        fun create(inflater: LayoutInflater, container: ViewGroup?) : ForgotPasswordConfirmationViewDelegate {
            // attachToRoot is false, so the view only uses container for its layout params and is
            // returned unattached, for the fragment to hand back from onCreateView.
            val root = inflater.inflate(R.layout.forgot_password_confirm, container, false)
            return ForgotPasswordConfirmationViewDelegate(inflater.context, root)
        }
    }
}
