/*
 * Wraps three GraphQL operations on a channel's VIP list behind the VipApi interface: one query
 * lists VIP logins, and two mutations grant or revoke VIP status by user name. Each method turns
 * the Int channel ID into a string, builds the generated input, and hands it to the injected
 * GraphQlService. A transformer lambda then converts the response. The two mutations share one
 * shape: a returned error code becomes Failure after the matching fromGql overload translates it,
 * and any other response becomes Success carrying the logins that came back.
 */
package tv.twitch.android.shared.chat.network

import com.apollographql.apollo3.api.Optional

import io.reactivex.Single

import javax.inject.Inject

import tv.twitch.android.models.channel.Failure
import tv.twitch.android.models.channel.GetVipsResponse
import tv.twitch.android.models.channel.GrantVipResponse
import tv.twitch.android.models.channel.RevokeVipResponse
import tv.twitch.android.models.channel.Success
import tv.twitch.android.models.channel.VipResponse
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.chat.pub.GrantVIPErrorCode
import tv.twitch.android.shared.chat.pub.RevokeVIPErrorCode
import tv.twitch.android.shared.chat.pub.api.VipApi
import tv.twitch.gql.ChannelVipsQuery
import tv.twitch.gql.GrantVipMutation
import tv.twitch.gql.RevokeVipMutation
import tv.twitch.gql.type.GrantVIPInput
import tv.twitch.gql.type.RevokeVIPInput
import tv.twitch.gql.type.GrantVIPErrorCode as GqlGrantVIPErrorCode
import tv.twitch.gql.type.RevokeVIPErrorCode as GqlRevokeVIPErrorCode

class VipApiImpl @Inject constructor(
    private val graphQlService: GraphQlService
) : VipApi {
    companion object {}

    /**
     * Translates the generated grant error enum into the shared one, and UNKNOWN__ becomes
     * UNKNOWN. The when is exhaustive, so a new generated constant stops compilation until it is
     * mapped here.
     */
    private fun fromGql(code: GqlGrantVIPErrorCode): GrantVIPErrorCode = when (code) {
        GqlGrantVIPErrorCode.CHANNEL_NOT_FOUND -> GrantVIPErrorCode.CHANNEL_NOT_FOUND
        GqlGrantVIPErrorCode.FORBIDDEN -> GrantVIPErrorCode.FORBIDDEN
        GqlGrantVIPErrorCode.GRANTEE_ALREADY_VIP -> GrantVIPErrorCode.GRANTEE_ALREADY_VIP
        GqlGrantVIPErrorCode.GRANTEE_CHAT_BANNED -> GrantVIPErrorCode.GRANTEE_CHAT_BANNED
        GqlGrantVIPErrorCode.GRANTEE_NOT_FOUND -> GrantVIPErrorCode.GRANTEE_NOT_FOUND
        GqlGrantVIPErrorCode.MAX_VIPS_REACHED -> GrantVIPErrorCode.MAX_VIPS_REACHED
        GqlGrantVIPErrorCode.VIP_ACHIEVEMENT_INCOMPLETE ->
            GrantVIPErrorCode.VIP_ACHIEVEMENT_INCOMPLETE
        GqlGrantVIPErrorCode.UNKNOWN__ -> GrantVIPErrorCode.UNKNOWN
    }

    /**
     * Resolves to the logins of the channel's VIPs. A missing user, VIP connection or edge list
     * yields an empty list. Edges whose node or login is null are dropped, so three edges with one
     * null node give two names.
     */
    override fun getVips(channelId: Int): Single<GetVipsResponse> {
        val query = ChannelVipsQuery(
            channelId.toString(),
            Optional.Present(100)
        )
        return graphQlService.singleForQuery(query, {
            val vips = it.user?.vips?.edges?.mapNotNull { edge -> edge.node?.login }.orEmpty()
            GetVipsResponse(vips)
        }, true)
    }

    override fun grantVip(
        channelId: Int,
        userNameToVip: String
    ): Single<VipResponse<GrantVipResponse, GrantVIPErrorCode>> {
        // The channel ID is sent as its decimal string, the second input field is left Absent, and
        // the user name fills the third field.
        val data = GrantVIPInput(
            channelId.toString(),
            Optional.Absent,
            Optional.Present(userNameToVip)
        )
        // The labelled return leaves the transformer early, so an error code wins even if channel
        // or grantee data came back too. With no error, missing logins become empty strings, and a
        // null grantVIP payload still produces Success with both names empty.
        return graphQlService.singleForMutation(GrantVipMutation(data), transformer = {
            it.grantVIP?.error?.code?.let { code ->
                return@singleForMutation Failure(fromGql(code))
            }

            Success(
                GrantVipResponse(
                    channelName = it.grantVIP?.channel?.login.orEmpty(),
                    vipUserName = it.grantVIP?.grantee?.login.orEmpty()
                )
            )
        })
    }

    override fun revokeVip(
        channelId: Int,
        userNameToUnvip: String
    ): Single<VipResponse<RevokeVipResponse, RevokeVIPErrorCode>> {
        val data = RevokeVIPInput(
            channelId.toString(),
            Optional.Absent,
            Optional.Present(userNameToUnvip)
        )
        // Mirrors grantVip: an error code short-circuits to Failure through the revoke overload of
        // fromGql. Otherwise the channel and revokee logins are returned, each empty when absent.
        return graphQlService.singleForMutation(RevokeVipMutation(data), transformer = {
            it.revokeVIP?.error?.code?.let { code ->
                return@singleForMutation Failure(fromGql(code))
            }

            Success(
                RevokeVipResponse(
                    channelName = it.revokeVIP?.channel?.login.orEmpty(),
                    unvipUserName = it.revokeVIP?.revokee?.login.orEmpty()
                )
            )
        })
    }

    /**
     * Exhaustive like the grant overload, so any new generated revoke code must be mapped here
     * before this compiles.
     */
    private fun fromGql(code: GqlRevokeVIPErrorCode): RevokeVIPErrorCode = when (code) {
        GqlRevokeVIPErrorCode.CHANNEL_NOT_FOUND -> RevokeVIPErrorCode.CHANNEL_NOT_FOUND
        GqlRevokeVIPErrorCode.FORBIDDEN -> RevokeVIPErrorCode.FORBIDDEN
        GqlRevokeVIPErrorCode.REVOKEE_NOT_FOUND -> RevokeVIPErrorCode.REVOKEE_NOT_FOUND
        GqlRevokeVIPErrorCode.REVOKEE_NOT_VIP -> RevokeVIPErrorCode.REVOKEE_NOT_VIP
        GqlRevokeVIPErrorCode.UNKNOWN__ -> RevokeVIPErrorCode.UNKNOWN
    }
}
