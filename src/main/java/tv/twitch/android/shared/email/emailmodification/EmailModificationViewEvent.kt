/*
 * User actions the email view pushes to its presenter: submitting an address, each text edit, and
 * taps on the field.
 */
package tv.twitch.android.shared.email.emailmodification

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class EmailModificationViewEvent : ViewDelegateEvent {
    data class SubmitButtonClicked(val email: String) : EmailModificationViewEvent()
    data class TextChanged(val value: String) : EmailModificationViewEvent()
    object InputClicked : EmailModificationViewEvent()
}
