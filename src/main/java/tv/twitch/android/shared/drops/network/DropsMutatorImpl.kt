/*
 * Adapts the drops network API to the DropsMutator interface. claimDrop sends a claim request and
 * turns the mutation result into a DropItemChange through a private translator.
 * recordPersistentDismiss sends a permanent dismissal and reports only completion or failure.
 */
package tv.twitch.android.shared.drops.network

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.shared.drops.pub.api.DropsMutator
import tv.twitch.android.shared.drops.pub.models.DropInstanceEligibilityStatus
import tv.twitch.android.shared.drops.pub.models.DropItemChange
import tv.twitch.android.util.NullableUtils
import tv.twitch.gql.ClaimDropRewardsMutation

/**
 * Implementation of [DropsMutator] which calls into Gql.
 */
class DropsMutatorImpl @Inject constructor(
    private val dropsApi: DropsApi
) : DropsMutator {
    private fun translateClaimDropRewards(rewards: ClaimDropRewardsMutation.ClaimDropRewards): DropItemChange? {
        // ifNotNull runs the lambda only when all five values are non-null. If any is missing,
        // such as a drop type without a campaign or a status that fromGql leaves null, the helper
        // returns null instead of a partial model.
        return NullableUtils.ifNotNull(
            rewards.dropType?.id,
            rewards.dropInstanceID,
            rewards.status?.fromGql(),
            rewards.isUserAccountConnected,
            rewards.dropType?.campaign?.id
        ) { dropObjectId: String, dropInstanceId: String, status: DropInstanceEligibilityStatus,
                isAccountConnected: Boolean, campaignId: String ->
            DropsDataTranslateUtil.translateClaimStatus(
                dropObjectId,
                dropInstanceId,
                status,
                isAccountConnected,
                campaignId
            )
       }
    }

    override fun claimDrop(dropInstanceId: String): Single<DropItemChange> {
        // The !! on the translated result means a response missing any required field throws
        // inside map, so the Single ends with an error instead of emitting.
        return dropsApi.claimDrop(dropInstanceId)
            .map { rewards: ClaimDropRewardsMutation.ClaimDropRewards ->
                translateClaimDropRewards(rewards)!!
            }
    }

    override fun recordPersistentDismiss(campaignId: String, channelId: String): Completable {
        // ignoreElement discards the mutation's response, so callers see only success or error.
        return dropsApi.permanentlyDismissDrop(campaignId, channelId).ignoreElement()
    }
}
