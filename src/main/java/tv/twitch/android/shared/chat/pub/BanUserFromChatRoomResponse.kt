/*
 * Carries the result of a chat room ban request as a nullable error code.
 */
package tv.twitch.android.shared.chat.pub

data class BanUserFromChatRoomResponse(
    val banUserFromChatRoomErrorCode: BanUserFromChatRoomErrorCode?,
)
