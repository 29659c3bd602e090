/*
 * Binds the forgot-password username layout to the presenter in both directions. Typing, submit
 * and the two links become presenter view events. render maps each presenter State onto the views:
 * the error banner, the account labels, the spinner or keyboard focus. The error banner delegate
 * is built only when the first error arrives. The phone-verification container and the
 * reset-by-phone delegate are exposed for other code to drive.
 */
package tv.twitch.android.shared.login.components.forgotpassword.username

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.shared.login.components.ErrorBannerViewDelegate
import tv.twitch.android.shared.login.components.R
import tv.twitch.android.shared.login.components.forgotpassword.phonenumber.ResetPasswordByPhoneViewDelegate
import tv.twitch.android.shared.login.components.util.addListeners
import tv.twitch.android.shared.ui.elements.span.ISpanHelper

class ForgotPasswordUsernameViewDelegate(
    context: Context,
    root: View,
    twitchUrlSpanHelper: ISpanHelper
) : RxViewDelegate<ForgotPasswordUsernamePresenter.State, ForgotPasswordUsernamePresenter.Event.View>(
    context,
    root
) {
    private val usernameInput = root.findViewById<EditText>(R.id.input)
    private val submit = root.findViewById<TextView>(R.id.submit)
    private val forgotUsername = root.findViewById<TextView>(R.id.forgot_username)
    private val loadingSpinnerContainer = root.findViewById<FrameLayout>(R.id.loading_spinner)
    private val errorBannerContainer = root.findViewById<FrameLayout>(R.id.error_banner_container)

    /**
     * Lazy, so the banner view is created and added to errorBannerContainer once, on the first
     * showErrorBanner call. Later errors rebind this same delegate instead of adding more views.
     */
    private val errorBannerViewDelegate: ErrorBannerViewDelegate by lazy {
        ErrorBannerViewDelegate(context, twitchUrlSpanHelper)
            .apply { errorBannerContainer.addView(contentView) }
    }

    private val accountType = root.findViewById<TextView>(R.id.reset_account_type)
    private val accountInformation = root.findViewById<TextView>(R.id.reset_account_information)

    /**
     * Public so other code can place content in the phone-verification area of this layout.
     */
    val verifyPhoneNumberContainer: ViewDelegateContainer = root.findViewById<ViewGroup>(R.id.verify_phone_container).toContainer()
    /**
     * Built on this same root, so the delegate works with views inside this layout.
     */
    val resetPasswordByPhoneViewDelegate = ResetPasswordByPhoneViewDelegate(context, root, twitchUrlSpanHelper)

    init {
        // Submit is enabled only while the field is non-empty. A null text skips the update and
        // keeps the current enabled state.
        usernameInput.addListeners(
            onTextChanged = { text -> text?.let { submit.isEnabled = text.isNotEmpty() } })
        // The text is read at click time and sent untrimmed, so surrounding spaces stay in the
        // username.
        submit.setOnClickListener { pushEvent(ForgotPasswordUsernamePresenter.Event.View.SubmitUsername(usernameInput.text.toString())) }
        forgotUsername.setOnClickListener { pushEvent(ForgotPasswordUsernamePresenter.Event.View.ClickForgotUsername) }
        accountInformation.setOnClickListener { pushEvent(ForgotPasswordUsernamePresenter.Event.View.ClickEditAccount) }
    }

    companion object {
        /**
         * Inflates with attachToRoot false, so the fragment adds the returned contentView itself.
         */
        fun create(
            inflater: LayoutInflater,
            container: ViewGroup?,
            twitchUrlSpanHelper: ISpanHelper
        ): ForgotPasswordUsernameViewDelegate = ForgotPasswordUsernameViewDelegate(
            inflater.context,
            inflater.inflate(R.layout.forgot_password_username, container, false),
            twitchUrlSpanHelper
        )
    }

    /**
     * Error and Init carry data and are matched by type. Loading, Loaded and RequestFocus are
     * singletons matched by equality.
     */
    override fun render(state: ForgotPasswordUsernamePresenter.State) {
        when (state) {
            is ForgotPasswordUsernamePresenter.State.Error -> showErrorBanner(state)
            is ForgotPasswordUsernamePresenter.State.Init ->
                setupViews(state.accountTypeStringRes, state.accountFormattedValue)
            ForgotPasswordUsernamePresenter.State.Loading -> showLoadingSpinner()
            ForgotPasswordUsernamePresenter.State.Loaded -> hideLoadingSpinner()
            ForgotPasswordUsernamePresenter.State.RequestFocus -> requestFocus()
        }
    }

    private fun requestFocus() {
        usernameInput.requestFocus()
        // The keyboard opens after focus is set, so typing goes straight into the username field.
        InputMethodManagerWrapper.showKeyboard(usernameInput)
    }

    private fun setupViews(accountTypeStringRes: Int, accountFormattedValue: String) {
        // accountTypeStringRes is a string resource id resolved through context. The formatted
        // value is shown as given.
        accountType.text = context.getText(accountTypeStringRes)
        accountInformation.text = accountFormattedValue
    }

    private fun showErrorBanner(error: ForgotPasswordUsernamePresenter.State.Error) {
        // The spinner is hidden first, so a failed request does not leave it showing next to the
        // banner.
        hideLoadingSpinner()
        errorBannerContainer.visibility = View.VISIBLE
        errorBannerViewDelegate.bindErrorBanner(error.title, error.subtitle)
    }

    private fun showLoadingSpinner() {
        loadingSpinnerContainer.visibility = View.VISIBLE
    }

    private fun hideLoadingSpinner() {
        // GONE rather than INVISIBLE, so the spinner container takes up no layout space once
        // loading ends.
        loadingSpinnerContainer.visibility = View.GONE
    }
}
