/*
 * Sends Guest Star requests to the GraphQL backend and returns each result as an RxJava Single.
 * Each method builds a generated query or mutation object from its arguments and passes it to
 * GraphQlService together with a transformer lambda. That lambda hands the raw response to
 * GuestStarSessionParser, which builds the public response model. The class keeps no state of its
 * own beyond its two injected collaborators, so calls are independent of each other.
 */
package tv.twitch.android.shared.gueststar.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.gueststar.pub.IGuestStarApi
import tv.twitch.android.shared.gueststar.pub.models.GuestStarCallConnectionInfoResponse
import tv.twitch.android.shared.gueststar.pub.models.GuestStarInviteReadyState
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionForViewerResponse
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionResponse
import tv.twitch.android.shared.gueststar.pub.models.JoinGuestStarSessionResponse
import tv.twitch.android.shared.gueststar.pub.models.RemoveUserFromGuestStarSlotResponse
import tv.twitch.android.shared.gueststar.pub.models.RequestToJoinHostQueueInfoResponse
import tv.twitch.android.shared.gueststar.pub.models.SetGuestStarSlotSettingsResponse
import tv.twitch.android.shared.gueststar.pub.models.SlotMediaSettingsInput
import tv.twitch.android.shared.gueststar.pub.models.UpdateGuestStarInviteStateResponse
import tv.twitch.gql.GuestStarSelfConnectionQuery
import tv.twitch.gql.GuestStarSessionQuery
import tv.twitch.gql.GuestStarSessionViewerQuery
import tv.twitch.gql.JoinGuestStarSessionMutation
import tv.twitch.gql.RemoveUserFromGuestStarSlotMutation
import tv.twitch.gql.RequestToJoinHostQueueInfoQuery
import tv.twitch.gql.SetGuestStarSlotSettingsMutation
import tv.twitch.gql.UpdateGuestStarInviteStateMutation
import tv.twitch.gql.type.GuestStarSessionOptions
import tv.twitch.gql.type.JoinGuestStarSessionInput
import tv.twitch.gql.type.RemoveUserFromGuestStarSlotInput
import tv.twitch.gql.type.SetGuestStarSlotSettingsInput
import tv.twitch.gql.type.UpdateGuestStarInviteStateInput

/**
 * Implements IGuestStarApi. Reads go through singleForQuery and writes go through
 * singleForMutation. Nullable inputs are wrapped with Optional.presentIfNotNull, so a null
 * argument leaves that field absent from the request instead of sending an explicit null.
 */
class GuestStarApi @Inject constructor(
    private val graphQlService: GraphQlService,
    private val guestStarSessionParser: GuestStarSessionParser
) : IGuestStarApi {

    /**
     * Either identifier may be null, and the same pair is sent twice: as top-level variables and
     * inside GuestStarSessionOptions. For example, channelId "123" with channelName null makes
     * channelId and options.channelID present, while both login fields are absent.
     * forceNetworkFetch is set to true here, unlike the viewer query.
     */
    override fun getGuestStarSessionForParticipant(
        channelId: String?,
        channelName: String?
    ): Single<GuestStarSessionResponse> {

        return graphQlService.singleForQuery(
            query = GuestStarSessionQuery(
                channelId = Optional.presentIfNotNull(channelId),
                channelLogin = Optional.presentIfNotNull(channelName),
                options = GuestStarSessionOptions(
                    channelID = Optional.presentIfNotNull(channelId),
                    channelLogin = Optional.presentIfNotNull(channelName)
                )
            ),
            transformer = { response -> guestStarSessionParser.parseGuestStarSessionResponse(data = response) },
            forceNetworkFetch = true
        )
    }

    /**
     * The channelId is passed to the parser as well as the response, so the parsed viewer result
     * can be built using the channel it was requested for. No forceNetworkFetch argument is given,
     * so the service's default fetch behaviour applies.
     */
    override fun getGuestStarSessionForViewer(channelId: String): Single<GuestStarSessionForViewerResponse> {

        return graphQlService.singleForQuery(
            query = GuestStarSessionViewerQuery(
                channelID = channelId
            ),
            transformer = { response ->
                guestStarSessionParser.parseGuestStarSessionForViewerResponse(
                    data = response,
                    channelId = channelId
                )
            }
        )
    }

    /**
     * channelId is non-null, so wrapping it in presentIfNotNull always yields a present value. The
     * wrapper is needed only because the options type declares the field as Optional.
     */
    override fun getGuestStarCallConnectionInfo(
        channelId: String
    ): Single<GuestStarCallConnectionInfoResponse> {

        return graphQlService.singleForQuery(
            query = GuestStarSelfConnectionQuery(
                options = GuestStarSessionOptions(
                    channelID = Optional.presentIfNotNull(value = channelId)
                )
            ),
            transformer = { response ->
                guestStarSessionParser.parseGuestStarCallConnectionInfoResponse(data = response)
            },
            forceNetworkFetch = true
        )
    }

    /**
     * The caller's publisherNonce is sent as the input's nonce next to the sessionID. The parser
     * alone turns the mutation result into JoinGuestStarSessionResponse.
     */
    override fun joinGuestStarSession(
        sessionId: String,
        publisherNonce: String
    ): Single<JoinGuestStarSessionResponse> {

        return graphQlService.singleForMutation(
            mutation = JoinGuestStarSessionMutation(
                input = JoinGuestStarSessionInput(
                    nonce = publisherNonce,
                    sessionID = sessionId
                )
            ),
            transformer = { response ->
                guestStarSessionParser.parseJoinGuestStarSessionResponse(data = response)
            }
        )
    }

    /**
     * The reset flag is sent as shouldReInviteGuest. The other three ids identify the session, the
     * guest and the slot to clear.
     */
    override fun removeUserFromGuestStarSlot(
        sessionId: String,
        guestId: String,
        slotId: String,
        reset: Boolean
    ): Single<RemoveUserFromGuestStarSlotResponse> {

        return graphQlService.singleForMutation(
            mutation = RemoveUserFromGuestStarSlotMutation(
                input = RemoveUserFromGuestStarSlotInput(
                    guestID = guestId,
                    sessionID = sessionId,
                    shouldReInviteGuest = reset,
                    slotID = slotId
                )
            ),
            transformer = { response ->
                guestStarSessionParser.parseRemoveUserFromGuestStarSlotResponse(data = response)
            }
        )
    }

    /**
     * Like the session and connection queries, this one forces a network fetch. The parsing is
     * done by parseHostQueueInfo.
     */
    override fun requestToJoinHostQueueInfo(channelId: String): Single<RequestToJoinHostQueueInfoResponse> =
        graphQlService.singleForQuery(
            query = RequestToJoinHostQueueInfoQuery(channelID = channelId),
            transformer = { response ->
                guestStarSessionParser.parseHostQueueInfo(response)
            },
            forceNetworkFetch = true
        )

    /**
     * Each of the four media flags is sent only when it is non-null. For example, isAudioEnabled =
     * false with the other three null produces a request that carries only isAudioEnabled = false
     * plus the session and slot ids.
     */
    override fun setGuestStarSlotSettings(
        sessionId: String,
        slotId: String,
        slotMediaSettingsInput: SlotMediaSettingsInput
    ): Single<SetGuestStarSlotSettingsResponse> = graphQlService.singleForMutation(
        mutation = SetGuestStarSlotSettingsMutation(
            input = SetGuestStarSlotSettingsInput(
                isAudioAvailable = Optional.presentIfNotNull(value = slotMediaSettingsInput.isAudioAvailable),
                isAudioEnabled = Optional.presentIfNotNull(value = slotMediaSettingsInput.isAudioEnabled),
                isVideoAvailable = Optional.presentIfNotNull(value = slotMediaSettingsInput.isVideoAvailable),
                isVideoEnabled = Optional.presentIfNotNull(value = slotMediaSettingsInput.isVideoEnabled),
                sessionID = sessionId,
                slotID = slotId
            )
        ),
        transformer = { response ->
            guestStarSessionParser.parseSetGuestStarSlotSettingsResponse(response)
        }
    )

    /**
     * If mediaSettingsInput is null, all four media fields are absent, and a null newState leaves
     * readyState absent. A non-null state is first converted by the parser into the GraphQL
     * ready-state value. Because either part can be left out, one call can update the ready state,
     * the media settings, or both.
     */
    override fun updateGuestStarInviteStatus(
        sessionId: String,
        guestId: String,
        newState: GuestStarInviteReadyState?,
        mediaSettingsInput: SlotMediaSettingsInput?
    ): Single<UpdateGuestStarInviteStateResponse> = graphQlService.singleForMutation(
        mutation = UpdateGuestStarInviteStateMutation(
            input = UpdateGuestStarInviteStateInput(
                guestID = guestId,
                sessionID = sessionId,
                isAudioAvailable = Optional.presentIfNotNull(value = mediaSettingsInput?.isAudioAvailable),
                isAudioEnabled = Optional.presentIfNotNull(value = mediaSettingsInput?.isAudioEnabled),
                isVideoAvailable = Optional.presentIfNotNull(value = mediaSettingsInput?.isVideoAvailable),
                isVideoEnabled = Optional.presentIfNotNull(value = mediaSettingsInput?.isVideoEnabled),
                readyState = Optional.presentIfNotNull(value = newState?.let { state ->
                    guestStarSessionParser.parseGuestStarInviteReadyState(state = state)
                })
            )
        ),
        transformer = { response ->
            guestStarSessionParser.parseUpdateGuestStarInviteReadyStateResponse(data = response)
        }
    )

}
