/*
 * Predicate that returns the isVisible flag of a chat header visibility update event.
 */
package tv.twitch.android.shared.chat

import tv.twitch.android.shared.chat.pub.events.ChatHeaderEvent

internal object IsChatHeaderVisible : (ChatHeaderEvent.ChatHeaderVisibilityUpdated) -> Boolean {
    override fun invoke(it: ChatHeaderEvent.ChatHeaderVisibilityUpdated): Boolean {
        return it.isVisible
    }
}
