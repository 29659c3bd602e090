/*
 * Declares the one state of the success screen, usable both as presenter state and as view state.
 */
package tv.twitch.android.shared.login.components.twofactorauth.disable.success

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

sealed class DisableTwoFactorAuthSuccessState : PresenterState, ViewDelegateState {
    object Initialized : DisableTwoFactorAuthSuccessState()
}
