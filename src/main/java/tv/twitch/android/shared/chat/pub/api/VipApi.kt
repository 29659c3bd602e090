package tv.twitch.android.shared.chat.pub.api

import io.reactivex.Single
import tv.twitch.android.models.channel.GetVipsResponse
import tv.twitch.android.models.channel.GrantVipResponse
import tv.twitch.android.models.channel.RevokeVipResponse
import tv.twitch.android.models.channel.VipResponse
import tv.twitch.android.shared.chat.pub.GrantVIPErrorCode
import tv.twitch.android.shared.chat.pub.RevokeVIPErrorCode

/**
 * Apis for handling user vips
 */
interface VipApi {
    /** VIP's for the channel with [channelId] */
    fun getVips(channelId: Int): Single<GetVipsResponse>

    /** Grants VIP to channel with [channelId] to [userId] */
    fun grantVip(channelId: Int, userId: String): Single<VipResponse<GrantVipResponse, GrantVIPErrorCode>>

    /** Revokes VIP to channel with [channelId] to [userId] */
    fun revokeVip(channelId: Int, userId: String): Single<VipResponse<RevokeVipResponse, RevokeVIPErrorCode>>
}
