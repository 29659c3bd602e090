/*
 * The widget container shows for bits, emotes and rewards, but not for the keyboard or when no
 * widget is open.
 */
package tv.twitch.android.shared.messageinput.impl

import tv.twitch.android.shared.messageinput.pub.ChatWidget

internal fun ChatWidget?.shouldShowWidgetContainer(): Boolean =
    when (this) {
        ChatWidget.Bits, ChatWidget.Emotes, ChatWidget.CommunityPointsRewards -> true
        ChatWidget.Keyboard, null -> false
    }
