/*
 * Wraps the raid GraphQL mutations behind IRaidsApi, each method sending one mutation through
 * GraphQlService and mapping its response. The Int overloads turn channel ids into strings and
 * delegate to the String versions. Cancel and create responses become status values: a missing
 * response gives an unknown status, a missing error or error code counts as success, and each
 * known error code maps to its own status. Join and leave return only completion or error, and
 * go-raid returns the raid id.
 */
package tv.twitch.android.shared.raids

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.gql.CancelRaidMutation
import tv.twitch.gql.CreateRaidMutation
import tv.twitch.gql.GoRaidMutation
import tv.twitch.gql.JoinRaidMutation
import tv.twitch.gql.LeaveRaidMutation
import tv.twitch.gql.type.CancelRaidErrorCode
import tv.twitch.gql.type.CreateRaidErrorCode
import tv.twitch.gql.type.CreateRaidInput

class RaidsApi @Inject constructor(private val graphQlService: GraphQlService) : IRaidsApi {
    /**
     * Converts the id to its decimal string (123 becomes "123") and delegates to the String
     * overload, so both share one response mapping.
     */
    override fun cancelRaid(sourceChannelId: Int): Single<CancelRaidStatus> {
        return cancelRaid(sourceChannelId.toString())
    }

    override fun createRaid(sourceChannelId: Int, targetChannelId: Int): Single<CreateRaidStatus> {
        return createRaid(sourceChannelId.toString(), targetChannelId.toString())
    }

    override fun goRaid(channelId: String): Single<String> {
        // The mapping lambda walks the nullable goRaid and raid fields to reach the raid id.
        return graphQlService.singleForMutation(GoRaidMutation(channelId), {
            it.goRaid?.raid?.id
        })
    }

    override fun joinRaid(raidId: String): Completable {
        // The mapping lambda returns nothing useful, and ignoreElement drops that value, so
        // callers see only completion or failure.
        return graphQlService.singleForMutation(JoinRaidMutation(raidId), { }).ignoreElement()
    }

    override fun leaveRaid(raidId: String): Completable {
        return graphQlService.singleForMutation(LeaveRaidMutation(raidId), { }).ignoreElement()
    }

    override fun cancelRaid(channelId: String): Single<CancelRaidStatus> {
        return graphQlService.singleForMutation(CancelRaidMutation(channelId), { result ->
            val cancelRaidResponse = result.cancelRaid
            // A null cancelRaid payload cannot be classified, so it maps to UNKNOWN rather than
            // SUCCESS.
            if (cancelRaidResponse == null) {
                CancelRaidStatus.UNKNOWN
            } else {
                val error = cancelRaidResponse.error
                when {
                    // No error object, or one without a code, is treated as a successful cancel;
                    // codes other than the two listed fall to UNKNOWN.
                    error == null || error.code == null -> CancelRaidStatus.SUCCESS
                    error.code === CancelRaidErrorCode.INVALID_CHANNEL -> CancelRaidStatus.INVALID_CHANNEL
                    error.code === CancelRaidErrorCode.NO_ACTIVE_RAID -> CancelRaidStatus.NO_ACTIVE_RAID
                    else -> CancelRaidStatus.UNKNOWN
                }
            }
        })
    }

    override fun createRaid(sourceChannelId: String, targetChannelId: String): Single<CreateRaidStatus> {
        return graphQlService.singleForMutation(
                CreateRaidMutation(CreateRaidInput(sourceChannelId, targetChannelId)), { result ->
            val createRaidResponse = result.createRaid
            // As with cancel, an absent payload yields Unknown.
            if (createRaidResponse == null) {
                CreateRaidStatus.Unknown
            } else {
                val error = createRaidResponse.error
                when {
                    error == null || error.code == null -> {
                        val notices = createRaidResponse.notices
                        // Missing notices default both flags to false, so success then reports
                        // Success(false, false).
                        val isMature = notices?.isMature ?: false
                        val hasRestrictedChat = notices?.hasRestrictedChat ?: false
                        CreateRaidStatus.Success(isMature, hasRestrictedChat)
                    }
                    else -> when (createRaidResponse.error!!.code!!) {
                        CreateRaidErrorCode.UNKNOWN__ -> CreateRaidStatus.Unknown
                        CreateRaidErrorCode.UNKNOWN -> CreateRaidStatus.Unknown
                        CreateRaidErrorCode.ALREADY_RAIDING -> CreateRaidStatus.AlreadyRaiding
                        CreateRaidErrorCode.CANNOT_RAID_YOURSELF -> CreateRaidStatus.CannotRaidYourself
                        CreateRaidErrorCode.CANNOT_RAID_THIS_CHANNEL -> CreateRaidStatus.CannotRaidThisChannel
                        CreateRaidErrorCode.INVALID_CHANNEL -> CreateRaidStatus.InvalidChannel
                        CreateRaidErrorCode.TOO_MANY_VIEWERS_TO_RAID -> CreateRaidStatus.TooManyViewers
                        CreateRaidErrorCode.TARGET_OUT_OF_NETWORK -> CreateRaidStatus.OutOfNetwork
                        CreateRaidErrorCode.TARGET_DISABLED_RAIDS -> CreateRaidStatus.TargetDisabledRaids
                        CreateRaidErrorCode.TARGET_SETTINGS_DO_NOT_ALLOW -> CreateRaidStatus.TargetSettingsDoNotAllow
                    }
                }
            }
        })
    }
}
