/*
 * Events for the change-password screen: a forgot-password click, or edited text tagged with its
 * InputField.
 */
package tv.twitch.android.shared.login.components.changepassword

sealed class ChangePasswordEvent {

    object ForgotPasswordClicked : ChangePasswordEvent()
    data class TextChangedEvent(val value: CharSequence, val field: InputField) : ChangePasswordEvent()
}
