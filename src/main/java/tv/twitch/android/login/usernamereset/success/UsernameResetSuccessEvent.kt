/*
 * Holds the one event the username reset success view sends: a login button click.
 */
package tv.twitch.android.login.usernamereset.success

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class UsernameResetSuccessEvent : ViewDelegateEvent {

    // Events
    object OnLoginButtonClicked : UsernameResetSuccessEvent()
}
