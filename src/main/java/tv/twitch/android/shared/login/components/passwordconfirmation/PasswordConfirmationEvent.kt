/*
 * User actions the password confirmation view emits: each edit of the password field, carrying its
 * full text, and taps on forgot password.
 */
package tv.twitch.android.shared.login.components.passwordconfirmation

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class PasswordConfirmationEvent : ViewDelegateEvent {
    data class PasswordInputChanged(val password: String) : PasswordConfirmationEvent()

    object ForgotPasswordClicked : PasswordConfirmationEvent()
}
