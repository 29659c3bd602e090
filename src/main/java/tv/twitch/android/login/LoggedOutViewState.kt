/*
 * The three states a logged-out view delegate can be rendered in, each a singleton object.
 */
package tv.twitch.android.login

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

sealed class LoggedOutViewState : ViewDelegateState {
    object Initialized : LoggedOutViewState()
    object Loading : LoggedOutViewState()
    object Loaded : LoggedOutViewState()
}
