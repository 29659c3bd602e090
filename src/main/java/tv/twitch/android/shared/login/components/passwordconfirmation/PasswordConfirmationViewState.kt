/*
 * Lists the states a password confirmation view can show: loading, default, a password error with
 * optional resource ids or text, a two-factor error, or a two-factor prompt.
 */
package tv.twitch.android.shared.login.components.passwordconfirmation

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

sealed class PasswordConfirmationViewState: ViewDelegateState {
    object Loading : PasswordConfirmationViewState()
    class Default constructor() : PasswordConfirmationViewState()
    /**
     * All fields default to null or false, so PasswordError() with no arguments is valid.
     */
    data class PasswordError(val errorResId: Int? = null, val subtitleResId: Int? = null, val hasClickableLink: Boolean = false, val errorText: String? = null) :
        PasswordConfirmationViewState()
    object TwoFactorAuthError : PasswordConfirmationViewState()
    data class TwoFactorAuthRequired(val twoFactorAuthMode: TwoFactorAuthMode) : PasswordConfirmationViewState()
}
