/*
 * Initialized is the only state. The presenter builds it from its params, the view renders it, and
 * the view sends it back on confirm.
 */
package tv.twitch.android.shared.chat.ignorereason

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

sealed class IgnoreReasonState : ViewDelegateState, PresenterState {
    data class Initialized(
        val displayName: String,
        private val targetUserName: String,
        val targetUserId: Int,
        val uiContextString: String
    ) : IgnoreReasonState()
}
