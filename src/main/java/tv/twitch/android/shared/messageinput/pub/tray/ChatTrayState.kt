/*
 * Tray state that serves as both presenter and view delegate state: hidden with two flags, or
 * showing a configuration.
 */
package tv.twitch.android.shared.messageinput.pub.tray

import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

sealed class ChatTrayState : PresenterState, ViewDelegateState {
    /**
     * Both flags default to false.
     */
    data class Hidden(
        val dismissedFromRewards: Boolean = false,
        val shouldClearAndCollapseMessageInput: Boolean = false,
    ) : ChatTrayState()

    data class Showing(val config: ChatTrayConfiguration) : ChatTrayState()
}
