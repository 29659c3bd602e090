/*
 * Renders the password confirmation screen and turns its input into events. The layout is
 * inflated, and the init block wires the password field and forgot-password link to pushEvent and
 * adds the error banner. render switches the spinner, error banner and two-factor views by state.
 * Showing the two-factor prompt hides the main container and renders a mapped state into a
 * delegate built on first use.
 */
package tv.twitch.android.shared.login.components.passwordconfirmation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.login.components.ErrorBannerViewDelegate
import tv.twitch.android.shared.login.components.PasswordInputViewDelegate
import tv.twitch.android.shared.login.components.R
import tv.twitch.android.shared.login.components.twofactorauth.TwoFactorAuthState
import tv.twitch.android.shared.login.components.twofactorauth.TwoFactorAuthenticationViewDelegate
import tv.twitch.android.shared.ui.elements.span.ISpanHelper

class PasswordConfirmationViewDelegate(
    context: Context, root: View,
    spanHelper: ISpanHelper
) : RxViewDelegate<PasswordConfirmationViewState, PasswordConfirmationEvent>(context, root) {

    /**
     * Inflates without attaching to the container, so the fragment can return contentView as its
     * root.
     */
    constructor(context: Context, container: ViewGroup?, spanHelper: ISpanHelper) : this(context,
            LayoutInflater.from(context)
                    .inflate(R.layout.password_confirmation_fragment, container, false), spanHelper)

    private val mainContainer: View = findView(R.id.main_container)

    private val loadingSpinner: FrameLayout = findView(R.id.loading_spinner)
    private val confirmPasswordInput: PasswordInputViewDelegate =
            PasswordInputViewDelegate(context, findView(R.id.confirm_password_input))
    private val errorBannerViewDelegate = ErrorBannerViewDelegate(context, twitchUrlSpanHelper = spanHelper)
    private val errorBannerContainer: ViewGroup = findView(R.id.error_banner_container)
    private val forgotPassword: View = findView(R.id.forgot_password)
    val twoFactorContainer: ViewGroup = root.findViewById(R.id.two_factor_container)

    // Created on first use and added to the two-factor container at that point
    val twoFactorAuthenticationViewDelegate: TwoFactorAuthenticationViewDelegate by lazy {
        TwoFactorAuthenticationViewDelegate(context, twoFactorContainer).apply {
            twoFactorContainer.addView(contentView)
        }
    }

    private fun displayErrorBanner(errorState: PasswordConfirmationViewState.PasswordError) {
        errorBannerContainer.visibility = View.VISIBLE
        // A resource id takes priority. errorText is bound only when errorResId is null. If both
        // are null, the container is shown with whatever was bound before.
        errorState.errorResId?.let {
            errorBannerViewDelegate.bindErrorBanner(it, errorState.subtitleResId,
                errorState.hasClickableLink)
        } ?: errorState.errorText?.let {
            errorBannerViewDelegate.bindErrorBanner(it, null)
        }
    }

    private fun hideErrorBanner() {
        errorBannerContainer.visibility = View.GONE
    }

    private fun setLoadingSpinnerVisibility(isVisible: Boolean) {
        loadingSpinner.visibilityForBoolean(isVisible)
    }

    private fun show2FA(twoFactorAuthMode: TwoFactorAuthMode) {
        // The password form is hidden here. Nothing in this class shows it again.
        mainContainer.visibility = View.GONE
        val viewDelegate = twoFactorAuthenticationViewDelegate
        val twoFa2faState: TwoFactorAuthState
        // The first mode case carries the username and whether SMS is available. The other case
        // carries the username and an obscured email.
        when (twoFactorAuthMode) {
            is TwoFactorAuthMode.Authy -> {
                twoFa2faState = TwoFactorAuthState.Initialized(twoFactorAuthMode.username, twoFactorAuthMode.isSmsAvailableFor2fa)
            }
            is TwoFactorAuthMode.TwitchGuard -> {
                twoFa2faState = TwoFactorAuthState.InitializedForTwitchGuard(
                        twoFactorAuthMode.username,
                        twoFactorAuthMode.obscuredEmail)
            }
        }
        viewDelegate.render(twoFa2faState)
    }

    override fun render(state: PasswordConfirmationViewState) {
        // Resetting first means every state except Loading leaves the spinner hidden.
        setLoadingSpinnerVisibility(false)
        when (state) {
            is PasswordConfirmationViewState.Loading -> setLoadingSpinnerVisibility(true)
            is PasswordConfirmationViewState.TwoFactorAuthRequired -> show2FA(state.twoFactorAuthMode)
            is PasswordConfirmationViewState.TwoFactorAuthError -> twoFactorAuthenticationViewDelegate.render(
                TwoFactorAuthState.Error)
            is PasswordConfirmationViewState.PasswordError -> displayErrorBanner(state)
            is PasswordConfirmationViewState.Default -> hideErrorBanner()
        }
    }

    /**
     * Runs after all the view properties above are initialized, since Kotlin initializes in
     * declaration order.
     */
    init {
        confirmPasswordInput.setLabel(tv.twitch.android.core.strings.R.string.password)
        // Fires on every edit, so the presenter always holds the latest full password text.
        confirmPasswordInput.addTextChangedListener {
            pushEvent(
                    PasswordConfirmationEvent.PasswordInputChanged(it.toString())
            )
        }

        forgotPassword.setOnClickListener {
            pushEvent(PasswordConfirmationEvent.ForgotPasswordClicked)
        }

        // Added once here. displayErrorBanner only rebinds the banner and toggles the container's
        // visibility.
        errorBannerContainer.addView(errorBannerViewDelegate.contentView)
    }
}
