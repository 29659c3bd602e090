/*
 * Binds the login layout's views and forwards user actions to one optional ClickListener, while
 * outside callers drive what the form shows through its methods. The init block wires the clicks
 * and focus changes once, at construction. Errors and the password-reset notice share one banner,
 * and hideLoginView hides both the form and that banner.
 */
package tv.twitch.android.login.login

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.login.R
import tv.twitch.android.shared.ui.elements.span.ISpanHelper
import tv.twitch.android.util.toHtmlSpanned

/**
 * The login form: username, password, the login and forgot-password buttons, an error banner,
 * and containers for the two-factor view and the disclaimer.
 */
class LoginViewDelegate(
    context: Context,
    contentView: View,
    private val spanHelper: ISpanHelper
) : BaseViewDelegate(context, contentView) {

    interface ClickListener {
        fun onForgotPasswordClicked()
        fun onLoginClicked(username: String, password: String)
        fun onPasswordFocusChanged(hasFocus: Boolean)
        fun onUsernameFocusChanged(hasFocus: Boolean)
    }

    /**
     * Clicks and focus changes are dropped while this is null.
     */
    var listener: ClickListener? = null

    private val loginView: View = findView(R.id.login_view)
    private val usernameInput: EditText = findView(R.id.username_input)
    private val passwordInput: EditText = findView(R.id.password_input)
    private val loginButton: View = findView(R.id.login_button)
    private val forgotPassword: View = findView(R.id.forgot_password)
    private val errorBanner: View = findView(R.id.error_banner)
    private val errorTitle: TextView = findView(R.id.error_title)
    private val errorSubtitle: TextView = findView(R.id.error_subtitle)
    private val loadingSpinner: View = findView(R.id.loading_spinner)
    /**
     * Both containers are public so that views can be added to them from outside.
     */
    val twoFactorContainer: ViewGroup = findView(R.id.two_factor_container)
    val disclaimerContainer: ViewGroup = findView(R.id.disclaimer_container)

    init {
        loginButton.setOnClickListener {
            // Both fields are read at the moment of the click and passed as typed, without
            // trimming.
            listener?.onLoginClicked(usernameInput.text.toString(), passwordInput.text.toString())
        }
        forgotPassword.setOnClickListener { listener?.onForgotPasswordClicked() }
        usernameInput.setOnFocusChangeListener { _, hasFocus -> listener?.onUsernameFocusChanged(hasFocus) }
        passwordInput.setOnFocusChangeListener { _, hasFocus -> listener?.onPasswordFocusChanged(hasFocus) }
    }

    /**
     * Turns both fields and the login button on or off together.
     */
    fun setLoginInputsEnabled(enabled: Boolean) {
        usernameInput.isEnabled = enabled
        passwordInput.isEnabled = enabled
        loginButton.isEnabled = enabled
    }

    fun showLoadingSpinner() {
        loadingSpinner.visibilityForBoolean(true)
    }

    fun hideLoadingSpinner() {
        loadingSpinner.visibilityForBoolean(false)
    }

    /**
     * The subtitle may hold links (create an account, reset the password); they are made
     * clickable only when allowLinkClicks is set.
     */
    fun showErrorBanner(title: String, subtitle: String?, allowLinkClicks: Boolean = false) {
        errorTitle.text = title
        // When subtitle is null the line is hidden, and its old text and movement method are left
        // as they were.
        errorSubtitle.visibilityForBoolean(subtitle != null)
        if (subtitle != null) {
            errorSubtitle.text = subtitle.toHtmlSpanned()
            // When links are not allowed, the movement method is cleared, so any link spans parsed
            // from the HTML do not respond to touches.
            if (allowLinkClicks) {
                (context as? FragmentActivity)?.let { spanHelper.replaceClickableSpansWithTwitchURLSpans(it, errorSubtitle) }
                errorSubtitle.movementMethod = LinkMovementMethod.getInstance()
            } else {
                errorSubtitle.movementMethod = null
            }
        }
        errorBanner.visibilityForBoolean(true)
    }

    fun showSuccessfulPasswordReset() {
        // Reuses the error banner with no subtitle, so the subtitle line is hidden.
        showErrorBanner(context.getString(StringsR.string.successful_change_password), null)
    }

    fun setupAutofill(enabled: Boolean) {
        // A false flag opts both fields out of autofill explicitly instead of leaving the choice
        // to the system.
        val mode = if (enabled) View.IMPORTANT_FOR_AUTOFILL_YES else View.IMPORTANT_FOR_AUTOFILL_NO
        usernameInput.importantForAutofill = mode
        passwordInput.importantForAutofill = mode
    }

    fun fillUsername(username: String) {
        usernameInput.setText(username)
    }

    fun hideLoginView() {
        loginView.visibilityForBoolean(false)
        // Also hides the banner, so an earlier error does not stay on screen once the form is
        // gone.
        errorBanner.visibilityForBoolean(false)
    }

    companion object {
        /**
         * Inflates without attaching to the container; the fragment returns contentView for the
         * framework to attach.
         */
        fun create(inflater: LayoutInflater, container: ViewGroup?, spanHelper: ISpanHelper): LoginViewDelegate =
            LoginViewDelegate(inflater.context, inflater.inflate(R.layout.login_view, container, false), spanHelper)
    }
}
