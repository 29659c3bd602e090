package tv.twitch.android.shared.login.components.twofactorauth.enable.education

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

/**
 * The education screen renders nothing stateful and its presenter pushes no state, so only one
 * state exists.
 */
sealed class EnableTwoFactorAuthEducationState : PresenterState, ViewDelegateState {
    object Initialized : EnableTwoFactorAuthEducationState()
}
