/*
 * Answers role questions about a chat user, treating a null user or user mode as having no role.
 */
package tv.twitch.android.shared.chat.pub.model

import javax.inject.Inject
import tv.twitch.chat.library.model.ChatUserInfo

class ChatUserUtils @Inject constructor() {

    fun isBroadcaster(chatUserInfo: ChatUserInfo?): Boolean {
        return chatUserInfo?.userMode?.broadcaster ?: false
    }

    fun isMod(chatUserInfo: ChatUserInfo?): Boolean {
        val userMode = chatUserInfo?.userMode ?: return false
        // Broadcasters and administrators count as mods too.
        return userMode.moderator || userMode.broadcaster || userMode.administrator
    }
}
