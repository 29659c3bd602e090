/*
 * Builds the email-or-phone entry screen and turns what the user does there into presenter events.
 * A switcher toggles usingPhoneNumber, which decides both when the submit button is enabled and
 * which AccountType is sent on submit. In email mode the button is enabled only for a valid email,
 * and in phone mode for any non-blank text. Rendering acts only on the RequestFocus state, which
 * focuses the input.
 */
package tv.twitch.android.shared.login.components.forgotpassword.entry

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.resources.R.drawable
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.shared.login.components.R.id
import tv.twitch.android.shared.login.components.R.layout
import tv.twitch.android.shared.login.components.forgotpassword.entry.ForgotPasswordEntryPresenter.Event.ViewEvent.FieldFocused
import tv.twitch.android.shared.login.components.forgotpassword.entry.ForgotPasswordEntryPresenter.Event.ViewEvent.FieldUnfocused
import tv.twitch.android.shared.login.components.forgotpassword.entry.ForgotPasswordEntryPresenter.Event.ViewEvent.ForgotPasswordClicked
import tv.twitch.android.shared.login.components.forgotpassword.entry.ForgotPasswordEntryPresenter.Event.ViewEvent.SubmitClicked
import tv.twitch.android.shared.login.components.forgotpassword.phonenumber.ResetPasswordByPhoneViewDelegate
import tv.twitch.android.shared.login.components.models.AccountType
import tv.twitch.android.shared.login.components.models.PasswordResetAccount
import tv.twitch.android.shared.ui.elements.input.PhoneEmailInputViewDelegate
import tv.twitch.android.shared.ui.elements.span.ISpanHelper
import tv.twitch.android.util.isValidEmail

class ForgotPasswordEntryViewDelegate(
    context: Context,
    root: View,
    twitchUrlSpanHelper: ISpanHelper
) : RxViewDelegate<ForgotPasswordEntryPresenter.State, ForgotPasswordEntryPresenter.Event.ViewEvent>(
    context,
    root
) {
    /**
     * Starts in email mode, matching usingPhoneNumber's initial false.
     */
    private val emailOrPhoneNumberInput = PhoneEmailInputViewDelegate(
        root.findViewById(id.phone_email_input), PhoneEmailInputViewDelegate.InputMode.Email
    )
    private val forgotEmail: TextView = root.findViewById(id.forgot_email)
    private val submit: TextView = root.findViewById(id.submit_email)
    private val emailPhoneSwitcher: LinearLayout = root.findViewById(id.phone_email_switcher)
    private val emailPhoneSwitcherImage: ImageView = root.findViewById(id.phone_email_switcher_image)
    private val emailPhoneSwitcherText: TextView = root.findViewById(id.phone_email_switcher_text)

    /**
     * Built from this screen's root, so the phone-reset views sit inside the same layout; the
     * presenter attaches it to its own presenter.
     */
    val resetPasswordByPhoneViewDelegate =
        ResetPasswordByPhoneViewDelegate(context, root, twitchUrlSpanHelper)

    private var usingPhoneNumber = false

    init {
        // The text is cleared on every toggle so input typed in one mode is never submitted under
        // the other. The label and icon name the mode the user can switch to, not the current one.
        emailPhoneSwitcher.setOnClickListener {
            usingPhoneNumber = !usingPhoneNumber
            emailOrPhoneNumberInput.text = ""
            if (usingPhoneNumber) {
                emailOrPhoneNumberInput.usePhoneNumber()
                emailPhoneSwitcherText.text = context.getString(string.use_email_instead)
                emailPhoneSwitcherImage.setImageResource(drawable.ic_email)
            } else {
                emailPhoneSwitcherText.text = context.getString(string.use_phone_instead)
                emailOrPhoneNumberInput.useEmail()
                emailPhoneSwitcherImage.setImageResource(drawable.ic_phone)
            }
        }

        // In phone mode only blankness is checked, e.g. "  " keeps submit off and "5" turns it on.
        // In email mode isValidEmail alone decides.
        emailOrPhoneNumberInput.addTextChangedListener {
            submit.isEnabled = if (usingPhoneNumber) {
                !it.isBlank()
            } else {
                it.isValidEmail()
            }
        }

        forgotEmail.setOnClickListener {
            pushEvent(ForgotPasswordClicked)
        }

        // The account type comes from the mode at click time. The text is read into the event
        // before the field is cleared, so the event carries what was typed.
        submit.setOnClickListener {
            val accountType = if (usingPhoneNumber) {
                AccountType.PhoneNumber
            } else {
                AccountType.Email
            }
            pushEvent(SubmitClicked(PasswordResetAccount(accountType, emailOrPhoneNumberInput.text.toString())))
            emailOrPhoneNumberInput.text = ""
        }

        // Gaining and losing focus become separate events, which the presenter uses only for
        // tracking.
        emailOrPhoneNumberInput.setOnFocusChangeListener { _, hasFocus ->
            pushEvent(if (hasFocus) FieldFocused else FieldUnfocused)
        }
    }

    private fun requestFocus() {
        emailOrPhoneNumberInput.requestFocus()
    }

    override fun render(state: ForgotPasswordEntryPresenter.State) {
        when (state) {
            is ForgotPasswordEntryPresenter.State.Init -> Unit
            is ForgotPasswordEntryPresenter.State.RequestFocus -> requestFocus()
        }
    }

    companion object {
        /**
         * Inflates the layout without attaching it to the container, leaving that to the caller,
         * and uses the inflater's context for the delegate.
         */
        fun create(
            inflater: LayoutInflater,
            container: ViewGroup?,
            twitchUrlSpanHelper: ISpanHelper,
        ) = ForgotPasswordEntryViewDelegate(
            inflater.context,
            inflater.inflate(layout.forgot_password_email, container, false),
            twitchUrlSpanHelper
        )
    }
}
