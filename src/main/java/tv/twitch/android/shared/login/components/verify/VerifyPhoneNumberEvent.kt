/*
 * Lists the actions the phone verification view can report, and only SubmitClicked carries data,
 * which is the entered code.
 */
package tv.twitch.android.shared.login.components.verify

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class VerifyPhoneNumberEvent : ViewDelegateEvent {
    object InputClicked : VerifyPhoneNumberEvent()

    object FieldFocused : VerifyPhoneNumberEvent()

    object ResendCodeClicked : VerifyPhoneNumberEvent()

    data class SubmitClicked(
        val verificationCode: String
    ) : VerifyPhoneNumberEvent()
}
