package tv.twitch.android.login.usernamereset.introduction

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

/**
 * Rendered by the view delegate with the username the reset is for.
 */
sealed class UsernameResetIntroductionState : PresenterState, ViewDelegateState {
    data class Initialized(val username: String) : UsernameResetIntroductionState()
}
