/*
 * Carries the availability result that the presenter pushes and the view renders: either
 * available, or unavailable with a string resource id for the message.
 */
package tv.twitch.android.login.usernamereset.change

import androidx.annotation.StringRes
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

sealed class UsernameResetChangeNameState : PresenterState, ViewDelegateState {
    object UsernameAvailable : UsernameResetChangeNameState()
    data class UsernameUnavailable(@StringRes val errorResId: Int) :
            UsernameResetChangeNameState()
}
