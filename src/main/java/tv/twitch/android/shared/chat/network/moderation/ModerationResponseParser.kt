/*
 * Translates the error and status enums returned by the GraphQL moderation mutations into the chat
 * module's own response-code enums, with one method each for mod, unmod, ban, unban and message
 * deletion. Each method is a pure `when` over its input and shares no state, so calls can happen
 * in any order. Codes with a direct counterpart keep the same name. Every constant without its own
 * branch collapses into the target enum's UNKNOWN value.
 */
package tv.twitch.android.shared.chat.network.moderation

import javax.inject.Inject
import tv.twitch.android.shared.chat.pub.BanUserResponseCode
import tv.twitch.android.shared.chat.pub.DeleteMessageResponseCode
import tv.twitch.android.shared.chat.pub.ModUserResponseCode
import tv.twitch.android.shared.chat.pub.UnbanOrUntimeoutUserResponseCode
import tv.twitch.android.shared.chat.pub.UnmodUserResponseCode
import tv.twitch.gql.type.BanUserFromChatRoomErrorCode
import tv.twitch.gql.type.DeleteChatMessageStatusCode
import tv.twitch.gql.type.ModUserErrorCode
import tv.twitch.gql.type.UnbanUserFromChatRoomErrorCode
import tv.twitch.gql.type.UnmodUserErrorCode

/**
 * Has no dependencies or fields; the empty injected constructor only lets the dependency graph
 * supply it.
 */
class ModerationResponseParser @Inject constructor() {
    /**
     * Example: TARGET_ALREADY_MOD yields ModUserResponseCode.TARGET_ALREADY_MOD, while any
     * constant not listed below yields UNKNOWN instead of failing.
     */
    fun parseModUserError(error: ModUserErrorCode): ModUserResponseCode {
        return when (error) {
            ModUserErrorCode.FORBIDDEN -> ModUserResponseCode.FORBIDDEN
            ModUserErrorCode.TARGET_NOT_FOUND -> ModUserResponseCode.TARGET_NOT_FOUND
            ModUserErrorCode.CHANNEL_NOT_FOUND -> ModUserResponseCode.CHANNEL_NOT_FOUND
            ModUserErrorCode.TARGET_IS_CHAT_BANNED -> ModUserResponseCode.TARGET_IS_CHAT_BANNED
            ModUserErrorCode.TARGET_ALREADY_MOD -> ModUserResponseCode.TARGET_ALREADY_MOD
            else -> ModUserResponseCode.UNKNOWN
        }
    }

    /**
     * Only four codes keep a distinct value here. TARGET_NOT_MOD is the counterpart to the mod
     * mapper's TARGET_ALREADY_MOD.
     */
    fun parseUnmodUserError(error: UnmodUserErrorCode): UnmodUserResponseCode {
        return when (error) {
            UnmodUserErrorCode.FORBIDDEN -> UnmodUserResponseCode.FORBIDDEN
            UnmodUserErrorCode.TARGET_NOT_FOUND -> UnmodUserResponseCode.TARGET_NOT_FOUND
            UnmodUserErrorCode.CHANNEL_NOT_FOUND -> UnmodUserResponseCode.CHANNEL_NOT_FOUND
            UnmodUserErrorCode.TARGET_NOT_MOD -> UnmodUserResponseCode.TARGET_NOT_MOD
            else -> UnmodUserResponseCode.UNKNOWN
        }
    }

    /**
     * This is the largest of the five mappers, with eleven codes passed through by name, most of
     * them naming a kind of target (self, anonymous, mod, broadcaster, staff, admin, global mod).
     */
    fun parseBanUserError(error: BanUserFromChatRoomErrorCode): BanUserResponseCode {
        return when (error) {
            BanUserFromChatRoomErrorCode.DURATION_INVALID -> BanUserResponseCode.DURATION_INVALID
            BanUserFromChatRoomErrorCode.FORBIDDEN -> BanUserResponseCode.FORBIDDEN
            BanUserFromChatRoomErrorCode.TARGET_NOT_FOUND -> BanUserResponseCode.TARGET_NOT_FOUND
            BanUserFromChatRoomErrorCode.TARGET_IS_SELF -> BanUserResponseCode.TARGET_IS_SELF
            BanUserFromChatRoomErrorCode.TARGET_IS_ANONYMOUS -> BanUserResponseCode.TARGET_IS_ANONYMOUS
            BanUserFromChatRoomErrorCode.TARGET_IS_MOD -> BanUserResponseCode.TARGET_IS_MOD
            BanUserFromChatRoomErrorCode.TARGET_IS_BROADCASTER -> BanUserResponseCode.TARGET_IS_BROADCASTER
            BanUserFromChatRoomErrorCode.TARGET_IS_STAFF -> BanUserResponseCode.TARGET_IS_STAFF
            BanUserFromChatRoomErrorCode.TARGET_IS_ADMIN -> BanUserResponseCode.TARGET_IS_ADMIN
            BanUserFromChatRoomErrorCode.TARGET_IS_GLOBAL_MOD -> BanUserResponseCode.TARGET_IS_GLOBAL_MOD
            BanUserFromChatRoomErrorCode.TARGET_ALREADY_BANNED -> BanUserResponseCode.TARGET_ALREADY_BANNED
            else -> BanUserResponseCode.UNKNOWN
        }
    }

    /**
     * The result type is UnbanOrUntimeoutUserResponseCode. Only FORBIDDEN, TARGET_NOT_FOUND and
     * TARGET_NOT_BANNED get a distinct value; everything else becomes UNKNOWN.
     */
    fun parseUnbanUserError(error: UnbanUserFromChatRoomErrorCode): UnbanOrUntimeoutUserResponseCode {
        return when (error) {
            UnbanUserFromChatRoomErrorCode.FORBIDDEN -> UnbanOrUntimeoutUserResponseCode.FORBIDDEN
            UnbanUserFromChatRoomErrorCode.TARGET_NOT_FOUND -> UnbanOrUntimeoutUserResponseCode.TARGET_NOT_FOUND
            UnbanUserFromChatRoomErrorCode.TARGET_NOT_BANNED -> UnbanOrUntimeoutUserResponseCode.TARGET_NOT_BANNED
            else -> UnbanOrUntimeoutUserResponseCode.UNKNOWN
        }
    }

    /**
     * The input here is a status that includes success outcomes, not only errors, so this is the
     * only method in the class that can return a SUCCESS value.
     */
    fun parseDeleteChatMessageStatus(error: DeleteChatMessageStatusCode): DeleteMessageResponseCode {
        return when (error) {
            // SUCCESS_STAFF and SUCCESS both become plain SUCCESS, so a caller cannot tell a staff
            // deletion from an ordinary one.
            DeleteChatMessageStatusCode.SUCCESS, DeleteChatMessageStatusCode.SUCCESS_STAFF -> DeleteMessageResponseCode.SUCCESS
            DeleteChatMessageStatusCode.FORBIDDEN -> DeleteMessageResponseCode.FORBIDDEN
            DeleteChatMessageStatusCode.TARGET_IS_BROADCASTER -> DeleteMessageResponseCode.TARGET_IS_BROADCASTER
            DeleteChatMessageStatusCode.TARGET_IS_MODERATOR -> DeleteMessageResponseCode.TARGET_IS_MODERATOR
            else -> DeleteMessageResponseCode.UNKNOWN
        }
    }
}
