/*
 * Holds only Initialized, which exists to trigger the first render of the success view.
 */
package tv.twitch.android.shared.login.components.twofactorauth.enable.success

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

sealed class EnableTwoFactorAuthSuccessState : PresenterState, ViewDelegateState {
    object Initialized : EnableTwoFactorAuthSuccessState()
}
