/*
 * A predicate over drawer state that is true only while the given widget is the one open in the
 * drawers.
 */
package tv.twitch.android.shared.messageinput.impl

import tv.twitch.android.shared.messageinput.impl.drawers.ChatDrawersPresenter
import tv.twitch.android.shared.messageinput.pub.ChatWidget

internal class ChatDrawerVisibilityFilter(
    private val widget: ChatWidget,
) : (ChatDrawersPresenter.State) -> Boolean {
    override fun invoke(state: ChatDrawersPresenter.State): Boolean =
        state.openChatWidget == widget
}
