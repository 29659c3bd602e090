/*
 * Sole state of the education screen; it is pushed on attach, and rendering does nothing with it.
 */
package tv.twitch.android.shared.login.components.twofactorauth.disable.education

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

sealed class DisableTwoFactorAuthEducationState : PresenterState, ViewDelegateState {
    object Initialized : DisableTwoFactorAuthEducationState()
}
