/*
 * The states a change-password screen can be rendered in, consumed by
 * ChangePasswordViewDelegate.render. Each subclass maps to exactly one view update there.
 */
package tv.twitch.android.shared.login.components.changepassword

import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.shared.login.components.pub.InputValidator

sealed class ChangePasswordState {
    data class PasswordValidationError(val errorMsg: StringResource): ChangePasswordState()
    data class PasswordValidationSuccess(val passwordStrength: InputValidator.PasswordStrength) : ChangePasswordState()
    object NewPasswordEntered : ChangePasswordState()
    /**
     * render shows titleRes with subtitleRes and hasClickableLink when titleRes is set. It falls
     * back to errorText only when titleRes is null.
     */
    data class ChangePasswordFailure(
            val titleRes: Int? = null,
            val subtitleRes: Int? = null,
            val hasClickableLink: Boolean = false,
            val errorText: String? = null
    ): ChangePasswordState()

    object PasswordNotMatching : ChangePasswordState()
    object PasswordsMatch: ChangePasswordState()
    object Loading : ChangePasswordState()
}
