/*
 * Turns a chat user into a parsed ChatUser, using the chat status when one is given, which may be
 * null.
 */
package tv.twitch.android.shared.chat.pub

import tv.twitch.android.models.ChatStatusModel
import tv.twitch.android.models.social.ChatUser

interface ChatUserParser {
    fun parseChatUser(userToParse: ChatUser, chatStatusModel: ChatStatusModel?): ChatUser
}
