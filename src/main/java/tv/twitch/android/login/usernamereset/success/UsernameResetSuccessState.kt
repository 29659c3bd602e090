package tv.twitch.android.login.usernamereset.success

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

/**
 * Rendered by the view delegate with the username the reset is for.
 */
sealed class UsernameResetSuccessState : PresenterState, ViewDelegateState {
    data class Initialized(val username: String) : UsernameResetSuccessState()
}
