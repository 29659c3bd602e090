/*
 * Converts the raw result of the ban-from-chat mutation into the shared
 * BanUserFromChatRoomResponse and translates the generated error enum into the shared one. It
 * holds no state. ChannelCapabilitiesApiImpl receives it by injection and passes its parse method
 * as the mutation transformer.
 */
package tv.twitch.android.shared.chat.network.channelcapabilities

import javax.inject.Inject

import tv.twitch.android.shared.chat.pub.BanUserFromChatRoomErrorCode
import tv.twitch.android.shared.chat.pub.BanUserFromChatRoomResponse
import tv.twitch.gql.BanUserFromChatRoomMutation
import tv.twitch.gql.type.BanUserFromChatRoomErrorCode as GqlBanUserFromChatRoomErrorCode

class BanUserFromChatRoomResponseParser @Inject constructor() {

    /**
     * Returns null when the payload has no banUserFromChatRoom field. Otherwise it returns a
     * response whose error code is null when the mutation reported no error, so callers can read a
     * null code as no reported error.
     */
    fun parseBanUserFromChatRoomResponse(data: BanUserFromChatRoomMutation.Data): BanUserFromChatRoomResponse? {
        return data.banUserFromChatRoom?.let { mutation ->
            BanUserFromChatRoomResponse(
                banUserFromChatRoomErrorCode = mutation.error?.let { error ->
                    when (error.code) {
                        GqlBanUserFromChatRoomErrorCode.FORBIDDEN -> BanUserFromChatRoomErrorCode.FORBIDDEN
                        GqlBanUserFromChatRoomErrorCode.TARGET_NOT_FOUND -> BanUserFromChatRoomErrorCode.TARGET_NOT_FOUND
                        GqlBanUserFromChatRoomErrorCode.TARGET_IS_SELF -> BanUserFromChatRoomErrorCode.TARGET_IS_SELF
                        GqlBanUserFromChatRoomErrorCode.TARGET_IS_ANONYMOUS -> BanUserFromChatRoomErrorCode.TARGET_IS_ANONYMOUS
                        GqlBanUserFromChatRoomErrorCode.TARGET_IS_MOD -> BanUserFromChatRoomErrorCode.TARGET_IS_MOD
                        // TARGET_IS_VIP is reported as UNKNOWN rather than as a same-named code.
                        GqlBanUserFromChatRoomErrorCode.TARGET_IS_VIP -> {
                            BanUserFromChatRoomErrorCode.UNKNOWN
                        }
                        GqlBanUserFromChatRoomErrorCode.TARGET_IS_BROADCASTER -> BanUserFromChatRoomErrorCode.TARGET_IS_BROADCASTER
                        GqlBanUserFromChatRoomErrorCode.TARGET_IS_STAFF -> BanUserFromChatRoomErrorCode.TARGET_IS_STAFF
                        GqlBanUserFromChatRoomErrorCode.TARGET_IS_ADMIN -> BanUserFromChatRoomErrorCode.TARGET_IS_ADMIN
                        GqlBanUserFromChatRoomErrorCode.TARGET_IS_GLOBAL_MOD -> BanUserFromChatRoomErrorCode.TARGET_IS_GLOBAL_MOD
                        GqlBanUserFromChatRoomErrorCode.TARGET_ALREADY_BANNED -> BanUserFromChatRoomErrorCode.TARGET_ALREADY_BANNED
                        GqlBanUserFromChatRoomErrorCode.DURATION_INVALID -> BanUserFromChatRoomErrorCode.DURATION_INVALID
                        GqlBanUserFromChatRoomErrorCode.CONFLICT_OPERATION -> BanUserFromChatRoomErrorCode.CONFLICT_OPERATION
                        GqlBanUserFromChatRoomErrorCode.RATE_EXCEEDED -> BanUserFromChatRoomErrorCode.RATE_EXCEEDED
                        // The placeholder UNKNOWN__ and REASON_FAILS_MODERATION both collapse to
                        // UNKNOWN, so callers cannot tell them apart from each other or from
                        // TARGET_IS_VIP.
                        GqlBanUserFromChatRoomErrorCode.UNKNOWN__,
                        GqlBanUserFromChatRoomErrorCode.REASON_FAILS_MODERATION -> {
                            BanUserFromChatRoomErrorCode.UNKNOWN
                        }
                    }
                }
            )
        }
    }
}
