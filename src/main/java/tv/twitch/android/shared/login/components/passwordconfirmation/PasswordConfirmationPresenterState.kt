/*
 * States the presenter passes through while confirming a password: loading, success with the login
 * response, a two-factor prompt or its error, and a password error.
 */
package tv.twitch.android.shared.login.components.passwordconfirmation

import androidx.annotation.StringRes
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.models.login.LoginResponse

sealed class PasswordConfirmationPresenterState : PresenterState {
    data class PasswordSuccess(val loginResponse: LoginResponse) : PasswordConfirmationPresenterState()
    data class TwoFactorAuthRequired(val twoFactorAuthMode: TwoFactorAuthMode) : PasswordConfirmationPresenterState()
    /**
     * Every field is optional. The message comes either from a string resource, with an optional
     * subtitle and link flag, or from raw text.
     */
    data class PasswordError(@StringRes val errorResId: Int? = null,
                             @StringRes val subtitleResId: Int? = null,
                             val hasClickableLink: Boolean = false,
                             val errorText: String? = null) : PasswordConfirmationPresenterState()
    object Loading : PasswordConfirmationPresenterState()
    object TwoFactorAuthError : PasswordConfirmationPresenterState()
}
