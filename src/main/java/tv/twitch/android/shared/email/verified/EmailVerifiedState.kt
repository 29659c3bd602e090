/*
 * Presenter state that the view also renders; the subclass pushed picks the action button, and a
 * null subtitle hides the subtitle view.
 */
package tv.twitch.android.shared.email.verified

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

sealed class EmailVerifiedState : PresenterState, ViewDelegateState {
    data class VerifiedInitialized(val title: String, val subTitle: CharSequence?) :
        EmailVerifiedState()
    data class VerifiedSuccessfullyInitialized(val title: String, val subTitle: CharSequence?) : EmailVerifiedState()
}
