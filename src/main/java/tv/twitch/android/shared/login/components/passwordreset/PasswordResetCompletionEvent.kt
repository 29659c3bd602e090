/*
 * User actions from the password reset completion view: text edits tagged with the changed input,
 * focus on either password input, and a "not you" click.
 */
package tv.twitch.android.shared.login.components.passwordreset

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class PasswordResetCompletionEvent : ViewDelegateEvent {
    data class TextChangedEvent(val value: CharSequence, val field: PasswordResetCompletionViewDelegate.InputField) : PasswordResetCompletionEvent()
    object NewPasswordInputFocused : PasswordResetCompletionEvent()
    object ConfirmPasswordInputFocused : PasswordResetCompletionEvent()
    object NotYouClicked: PasswordResetCompletionEvent()
}
