package tv.twitch.android.shared.combinedchat

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.gql.CombinedChatSessionQuery
import tv.twitch.gql.type.SharedChatParticipantStatus
import tv.twitch.gql.type.SharedChatSessionStatus

class CombinedChatSessionFetcherImpl @Inject constructor(
    private val gqlService: GraphQlService,
) : CombinedChatSessionFetcher {
    override fun fetchCombinedChatSession(channelId: String): Single<CombinedChatSessionFetcher.SessionFetchResult> {
        return gqlService.singleForQuery(
            CombinedChatSessionQuery(channelId),
            transformer = { response ->
            val domainState = when (val result = response.sharedChatSession) {
                // A missing session and any non-ACTIVE status both give Inactive, so callers
                // cannot tell these cases apart.
                null -> CombinedChatSessionState.Inactive(channelId)
                else -> when (result.status) {
                    // Created sessions count as inactive, so their participants are never exposed.
                    SharedChatSessionStatus.CREATED,
                    SharedChatSessionStatus.ENDED,
                    SharedChatSessionStatus.UNKNOWN,
                    SharedChatSessionStatus.UNKNOWN__ -> CombinedChatSessionState.Inactive(channelId)

                    SharedChatSessionStatus.ACTIVE -> {
                        // The requested channelId is passed down, so the session stores the
                        // queried channel rather than one read from the response.
                        val domainSession = result.toDomainModel(channelId)
                        CombinedChatSessionState.Active(channelId, domainSession)
                    }
                }
            }
            CombinedChatSessionFetcher.SessionFetchResult.Success(domainState)
        })
    }

    /**
     * host is nullable, so hostId is null when the response has no host; participants keep the
     * response order.
     */
    private fun CombinedChatSessionQuery.SharedChatSession.toDomainModel(channelId: String): CombinedChatSession {
        return CombinedChatSession(
            sessionId = this.id,
            channelId = channelId,
            hostId = this.host?.id,
            status = this.status.toDomainModel(),
            participants = this.participants.map { participant ->
                participant.toDomainModel()
            },
        )
    }

    /**
     * Both unknown constants fold into Unknown; in this file only ACTIVE reaches it, since only
     * ACTIVE sessions are mapped.
     */
    private fun SharedChatSessionStatus.toDomainModel(): CombinedChatSessionStatus {
        return when (this) {
            SharedChatSessionStatus.CREATED -> CombinedChatSessionStatus.Created
            SharedChatSessionStatus.ACTIVE -> CombinedChatSessionStatus.Active
            SharedChatSessionStatus.ENDED -> CombinedChatSessionStatus.Ended
            SharedChatSessionStatus.UNKNOWN,
            SharedChatSessionStatus.UNKNOWN__ -> CombinedChatSessionStatus.Unknown
        }
    }

    /**
     * Maps participant statuses one to one, folding both unknown constants into Unknown.
     */
    private fun SharedChatParticipantStatus.toDomainModel(): CombinedChatParticipantStatus {
        return when (this) {
            SharedChatParticipantStatus.ACTIVE -> CombinedChatParticipantStatus.Active
            SharedChatParticipantStatus.INVITED -> CombinedChatParticipantStatus.Invited
            SharedChatParticipantStatus.LEFT -> CombinedChatParticipantStatus.Left
            SharedChatParticipantStatus.UNKNOWN,
            SharedChatParticipantStatus.UNKNOWN__ -> CombinedChatParticipantStatus.Unknown
        }
    }


    /**
     * A missing channel or owner leaves channelId, username, displayName and profileImageUrl null
     * instead of failing.
     */
    private fun CombinedChatSessionQuery.Participant.toDomainModel(): CombinedChatSessionParticipant {
        return CombinedChatSessionParticipant(
            participantId = this.id,
            channelId = this.channel?.id,
            username = this.channel?.owner?.login,
            displayName = this.channel?.owner?.displayName,
            status = this.status.toDomainModel(),
            profileImageUrl = this.channel?.owner?.profileImageURL,
        )
    }
}
