/*
 * Maps presenter state to whether the widget container should show, judged only by the open chat
 * widget through shouldShowWidgetContainer.
 */
package tv.twitch.android.shared.messageinput.impl.drawers

import tv.twitch.android.shared.messageinput.impl.shouldShowWidgetContainer

internal object WidgetContainerVisibilityMapper : (ChatDrawersPresenter.State) -> Boolean {
    override fun invoke(it: ChatDrawersPresenter.State): Boolean {
        return it.openChatWidget.shouldShowWidgetContainer()
    }
}
