/*
 * Maps drawer state to container visibility through the open widget, so only bits, emotes or
 * rewards show it.
 */
package tv.twitch.android.shared.messageinput.impl

import tv.twitch.android.shared.messageinput.impl.drawers.ChatDrawersPresenter

internal object WidgetContainerVisibilityMapper : (ChatDrawersPresenter.State) -> Boolean {
    override fun invoke(state: ChatDrawersPresenter.State): Boolean =
        state.openChatWidget.shouldShowWidgetContainer()
}
