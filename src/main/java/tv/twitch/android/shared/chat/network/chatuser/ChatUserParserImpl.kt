package tv.twitch.android.shared.chat.network.chatuser

import javax.inject.Inject
import tv.twitch.android.models.ChatStatusModel
import tv.twitch.android.models.social.ChatUser
import tv.twitch.android.shared.chat.pub.ChatUserParser

class ChatUserParserImpl @Inject constructor() : ChatUserParser {

    /** The status's moderator, ban and timeout flags replace the user's; without a status the user is returned as it is. */
    override fun parseChatUser(userToParse: ChatUser, chatStatusModel: ChatStatusModel?): ChatUser {
        chatStatusModel ?: return userToParse
        return userToParse.copy(
            isMod = chatStatusModel.isModerator,
            isBanned = chatStatusModel.isBanned,
            isTimedOut = chatStatusModel.isTimedOut
        )
    }
}
