/*
 * Lists the two form states the presenter pushes and the view renders, depending on whether code
 * input is present.
 */
package tv.twitch.android.shared.login.components.twofactorauth.verify

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

sealed class VerifyTwoFactorAuthState : PresenterState, ViewDelegateState {
    object FormComplete : VerifyTwoFactorAuthState()
    object FormIncomplete : VerifyTwoFactorAuthState()
}
