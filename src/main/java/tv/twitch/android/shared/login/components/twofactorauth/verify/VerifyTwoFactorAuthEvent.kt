/*
 * Defines the user actions the verification code view can report to its presenter: resend and next
 * taps, code input edits and focus changes.
 */
package tv.twitch.android.shared.login.components.twofactorauth.verify

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class VerifyTwoFactorAuthEvent : ViewDelegateEvent {
    object OnResendCodeButtonClicked : VerifyTwoFactorAuthEvent()
    data class OnInputChanged(val input: CharSequence) : VerifyTwoFactorAuthEvent()
    data class OnInputFocusChanged(val hasFocus: Boolean) : VerifyTwoFactorAuthEvent()
    object OnNextButtonClicked : VerifyTwoFactorAuthEvent()
}
