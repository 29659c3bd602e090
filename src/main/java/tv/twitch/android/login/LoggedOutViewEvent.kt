/*
 * The two button taps the logged-out view delegate reports to its presenter.
 */
package tv.twitch.android.login

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class LoggedOutViewEvent : ViewDelegateEvent {
    object LoginButtonClicked : LoggedOutViewEvent()
    object SignUpButtonClicked : LoggedOutViewEvent()
}
