/*
 * Inflates the two-factor code entry screen, renders TwoFactorAuthState into it, and turns typing,
 * focus and clicks into TwoFactorAuthEvent values. render picks one of two setup paths, standard
 * or Twitch Guard, and records the mode in forTwitchGuard. The listeners read that flag when they
 * build their events. Factory builds instances with no parent.
 */
package tv.twitch.android.shared.login.components.twofactorauth

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import javax.inject.Inject
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.R as StringR
import tv.twitch.android.shared.login.components.R

class TwoFactorAuthenticationViewDelegate(context: Context, parent: ViewGroup? = null) : RxViewDelegate<TwoFactorAuthState, TwoFactorAuthEvent>(
    context,
    LayoutInflater.from(context).inflate(
        R.layout.two_factor_auth_view,
        parent,
        false
    )
) {
    /**
     * Defaults to false, so events raised before the first render report standard mode.
     */
    private var forTwitchGuard: Boolean = false
    private val twoFactorHeader: TextView = findView(R.id.two_factor_header)
    private val twoFactorSubHeader: TextView = findView(R.id.two_factor_sub_header)
    private val twoFactorInput: EditText = findView(R.id.two_factor_input)
    private val twoFactorError: TextView = findView(R.id.two_factor_error)
    private val needHelpLink: TextView = findView(R.id.need_help)
    private val requestAuthenticationButton: TextView = findView(R.id.request_new_authy)
    private val submitAuthenticationButton: TextView = findView(R.id.submit_authentication)
    private val expirationMessage: TextView = findView(R.id.expiration_message)

    private val textInputListener = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Reads the whole field rather than the change arguments, so each event carries the
            // complete token.
            val authyToken = twoFactorInput.text.toString()
            // Clearing the field to empty disables submit, and typing one character enables it
            // again.
            submitAuthenticationButton.isEnabled = authyToken.isNotEmpty()
            pushEvent(TwoFactorAuthEvent.InputChanged(forTwitchGuard, authyToken))
        }

        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    }

    init {
        twoFactorInput.addTextChangedListener(textInputListener)
        twoFactorInput.setOnFocusChangeListener { _, hasFocus ->
            pushEvent(TwoFactorAuthEvent.FocusChanged(hasFocus))
        }
        requestAuthenticationButton.setOnClickListener {
            pushEvent(TwoFactorAuthEvent.RequestAuthenticationClicked(forTwitchGuard))
        }
        submitAuthenticationButton.setOnClickListener {
            pushEvent(TwoFactorAuthEvent.SubmitClicked(twoFactorInput.text.toString()))
        }
        needHelpLink.setOnClickListener {
            pushEvent(TwoFactorAuthEvent.NeedHelpClicked(forTwitchGuard))
        }
    }

    private fun setup(username: String?, isSmsAvailableFor2fa: Boolean) {
        twoFactorInput.requestFocus()
        // A non-null username is passed as the format argument of two_factor_header. A null
        // username uses the generic string.
        twoFactorHeader.text = username?.let { context.getString(StringR.string.two_factor_header, it) } ?: context.getString(StringR.string.two_factor_header_generic)
        twoFactorSubHeader.text = if (isSmsAvailableFor2fa) context.getString(StringR.string.two_factor_description) else context.getString(StringR.string.two_factor_description_authenticator_app)
        // The expiry notice belongs to the Twitch Guard prompt, so the standard prompt hides it.
        expirationMessage.visibility = View.GONE
        // Submit stays hidden without a username, and the request button is shown only when SMS is
        // available.
        submitAuthenticationButton.visibilityForBoolean(username != null)
        requestAuthenticationButton.visibilityForBoolean(isSmsAvailableFor2fa)
    }

    private fun setupForTwitchGuard(username: String?, obscuredEmail: String?) {
        twoFactorInput.requestFocus()
        // Unlike setup, a null username here uses the no-username header rather than the generic
        // one.
        twoFactorHeader.text = if (username == null) {
            context.getString(StringR.string.two_factor_header_no_username)
        } else {
            context.getString(StringR.string.two_factor_header, username)
        }
        twoFactorSubHeader.text = obscuredEmail?.let {
            context.getString(StringR.string.twitch_guard_prompt_with_email, it)
        } ?: context.getString(StringR.string.twitch_guard_prompt)
        // The Twitch Guard prompt always shows the expiry, submit and request controls, which
        // undoes any hiding left by setup.
        expirationMessage.visibility = View.VISIBLE
        submitAuthenticationButton.visibility = View.VISIBLE
        requestAuthenticationButton.visibility = View.VISIBLE
    }

    /**
     * Each setup branch sets forTwitchGuard; an Error state keeps the mode of the prompt it shows
     * over.
     */
    override fun render(state: TwoFactorAuthState) {
        when (state) {
            is TwoFactorAuthState.Initialized -> {
                setup(state.username, state.isSmsAvailableFor2fa)
                forTwitchGuard = false
            }
            is TwoFactorAuthState.Error -> {
                // Only reveals the error label; no other branch changes its visibility.
                twoFactorError.visibility = View.VISIBLE
            }
            is TwoFactorAuthState.InitializedForTwitchGuard -> {
                setupForTwitchGuard(state.username, state.obscuredEmail)
                forTwitchGuard = true
            }
        }
    }

    class Factory @Inject constructor() {
        /**
         * Passes no parent, so the layout is inflated with a null root and is not attached.
         */
        fun create(context: Context) = TwoFactorAuthenticationViewDelegate(context)
    }
}
