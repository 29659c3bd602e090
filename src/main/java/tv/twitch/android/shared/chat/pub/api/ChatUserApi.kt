package tv.twitch.android.shared.chat.pub.api

import io.reactivex.Single
import tv.twitch.android.models.ChatStatusModel
import tv.twitch.android.models.social.ChatUser

/**
 * Apis for fetching chat users information
 */
interface ChatUserApi {
    /** Get chat user information of user with [userId] in channel with [channelId] */
    fun getChatUser(
        userId: Int,
        channelId: Int,
        shouldForceRefresh: Boolean
    ): Single<ChatUser>

    /** Get chat user information of user with [userLogin] in channel with [channelId] */
    fun getChatUser(
        userLogin: String,
        channelId: Int,
        shouldForceRefresh: Boolean
    ): Single<ChatUser>

    /** Get chat user status of user with [userLogin] in channel with [channelLogin] */
    fun getChatUserStatus(
        channelLogin: String,
        userLogin: String
    ): Single<ChatUser>

    /** Get chat user status of user with [userName] in channel with [channelName] */
    fun getChatStatus(
        channelName: String,
        userName: String
    ): Single<ChatStatusModel>
}
