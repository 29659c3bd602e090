/*
 * Converts GraphQL results for guest-star sessions into the app's own response models, and maps
 * one app enum back to its GraphQL form. Each public parse method takes a generated Data object
 * and returns a response with success and error variants, or session and no-session variants.
 * Private helpers build the participant, user and self-connection models that several public
 * methods share. The user helper is the only place the injected ProfileInfoParser is used. The
 * class keeps no mutable state, so its methods can be called in any order.
 */
package tv.twitch.android.shared.gueststar.network

import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.ProfileInfoParser
import tv.twitch.android.shared.gueststar.pub.models.GuestStarCallConnectionInfoResponse
import tv.twitch.android.shared.gueststar.pub.models.GuestStarCallConnectionModel
import tv.twitch.android.shared.gueststar.pub.models.GuestStarControlSettings
import tv.twitch.android.shared.gueststar.pub.models.GuestStarCurrentUserModel
import tv.twitch.android.shared.gueststar.pub.models.GuestStarParticipantModel
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionErrorCode
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionForViewerModel
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionForViewerResponse
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionModel
import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionResponse
import tv.twitch.android.shared.gueststar.pub.models.GuestStarStreamMetadata
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel
import tv.twitch.android.shared.gueststar.pub.models.JoinGuestStarSessionResponse
import tv.twitch.android.shared.gueststar.pub.models.ParticipationState
import tv.twitch.android.shared.gueststar.pub.models.RemoveUserFromGuestStarSlotResponse
import tv.twitch.android.shared.gueststar.pub.models.RequestToJoinHostQueueInfo
import tv.twitch.android.shared.gueststar.pub.models.RequestToJoinHostQueueInfoResponse
import tv.twitch.android.shared.gueststar.pub.models.SetGuestStarSlotSettingsResponse
import tv.twitch.android.shared.gueststar.pub.models.UpdateGuestStarInviteStateResponse
import tv.twitch.gql.GuestStarSelfConnectionQuery
import tv.twitch.gql.GuestStarSessionQuery
import tv.twitch.gql.GuestStarSessionViewerQuery
import tv.twitch.gql.JoinGuestStarSessionMutation
import tv.twitch.gql.RemoveUserFromGuestStarSlotMutation
import tv.twitch.gql.RequestToJoinHostQueueInfoQuery
import tv.twitch.gql.SetGuestStarSlotSettingsMutation
import tv.twitch.gql.UpdateGuestStarInviteStateMutation
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarSelfEdgeFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GuestStarUserFragment
import tv.twitch.gql.type.GuestStarInviteReadyState
import tv.twitch.gql.type.GuestStarSessionSelfState
import tv.twitch.gql.type.JoinGuestStarSessionErrorCode
import tv.twitch.gql.type.RemoveUserFromGuestStarSlotErrorCode
import tv.twitch.gql.type.SetGuestStarSlotSettingsErrorCode
import tv.twitch.gql.type.UpdateGuestStarInviteStateErrorCode

/**
 * Its only dependency, ProfileInfoParser, is used just to turn a guest's primary colour hex into a
 * creator colour.
 */
class GuestStarSessionParser @Inject constructor(
    private val profileInfoParser: ProfileInfoParser
) {

    /**
     * Builds a participant from one guest entry of the session query. The slot id comes from
     * guest.id, the field parseGuestStarSessionResponse compares with "SCREENSHARE" and sorts on.
     * Audio and video each get their own settings object, with the host, guest and availability
     * flags copied directly.
     */
    private fun parseGuestStarParticipantModel(guest: GuestStarSessionQuery.Guest): GuestStarParticipantModel {
        return GuestStarParticipantModel(
            slotId = guest.id,
            participantId = guest.participantID,
            isSlotLive = guest.isSlotLive,
            userModel = parseGuestStarUserModel(guest.user.guestStarUserFragment),
            audioSettings = GuestStarControlSettings(
                isHostEnabled = guest.audio.isHostEnabled,
                isGuestEnabled = guest.audio.isGuestEnabled,
                isAvailable = guest.audio.isAvailable
            ),
            videoSettings = GuestStarControlSettings(
                isHostEnabled = guest.video.isHostEnabled,
                isGuestEnabled = guest.video.isGuestEnabled,
                isAvailable = guest.video.isAvailable
            )
        )
    }

    /**
     * Keeps only the participant id and the token from the self-edge guest. The result backs both
     * the call-connection response and the Participant participation state.
     */
    private fun parseGuestStarSelfSlot(guest: GuestStarSelfEdgeFragment.Guest): GuestStarCallConnectionModel {
        return GuestStarCallConnectionModel(
            participantId = guest.participantID,
            token = guest.token
        )
    }

    /**
     * Copies the profile fields unchanged and derives the creator colour through
     * ProfileInfoParser. Participants, viewer-side guests and the current user are all built here.
     */
    private fun parseGuestStarUserModel(fragment: GuestStarUserFragment): GuestStarUserModel {
        return GuestStarUserModel(
            userId = fragment.id,
            userName = fragment.login,
            displayName = fragment.displayName,
            profileImageUrl = fragment.profileImageURL,
            creatorColour = profileInfoParser.parseCreatorColor(fragment.primaryColorHex)
        )
    }

    /**
     * Builds the channel owner from the query's top-level user, leaving image and colour null. A
     * null user gives a null model, which the NoSession and Error responses accept.
     */
    private fun parseHostChannel(user: GuestStarSessionQuery.User?): GuestStarUserModel? = user?.let {
        GuestStarUserModel(
            userId = it.id,
            userName = it.login,
            displayName = it.displayName,
            profileImageUrl = null,
            creatorColour = null
        )
    }

    /**
     * Success needs the whole chain from session through self and fragment to guest to be present.
     * If any link is null, the result is an Error that carries no detail.
     */
    fun parseGuestStarCallConnectionInfoResponse(data: GuestStarSelfConnectionQuery.Data): GuestStarCallConnectionInfoResponse {
        val self = data.guestStarSession?.self
        val fragment = self?.guestStarSelfEdgeFragment
        val guest = fragment?.guest

        return if (guest != null) {
            GuestStarCallConnectionInfoResponse.Success(
                model = parseGuestStarSelfSlot(guest)
            )
        } else {
            GuestStarCallConnectionInfoResponse.Error
        }
    }

    /**
     * Maps the opposite way from the other methods, from the app enum to the GraphQL enum for use
     * in a request. Because the when is an expression, any value added to the app type needs a
     * branch here before this compiles.
     */
    fun parseGuestStarInviteReadyState(state: tv.twitch.android.shared.gueststar.pub.models.GuestStarInviteReadyState): GuestStarInviteReadyState {
        return when (state) {
            tv.twitch.android.shared.gueststar.pub.models.GuestStarInviteReadyState.Invited -> GuestStarInviteReadyState.INVITED
            tv.twitch.android.shared.gueststar.pub.models.GuestStarInviteReadyState.Accepted -> GuestStarInviteReadyState.ACCEPTED
            tv.twitch.android.shared.gueststar.pub.models.GuestStarInviteReadyState.Ready -> GuestStarInviteReadyState.READY
        }
    }

    fun parseGuestStarSessionForViewerResponse(
        data: GuestStarSessionViewerQuery.Data,
        channelId: String
    ): GuestStarSessionForViewerResponse {
        // A missing channel or a missing session call gives NoSession. An empty guest list still
        // gives ActiveSession, with no guests.
        return data.channel?.guestStarSessionCall?.let { session ->
            val guests = session.guests
                .filter { it.user.guestStarUserFragment.id != channelId }
                .map { guest -> parseGuestStarUserModel(guest.user.guestStarUserFragment) }

            val model = GuestStarSessionForViewerModel(
                sessionId = session.id,
                channelId = channelId,
                guests = guests,
            )

            GuestStarSessionForViewerResponse.ActiveSession(model)
        } ?: GuestStarSessionForViewerResponse.NoSession
    }

    fun parseGuestStarSessionResponse(data: GuestStarSessionQuery.Data): GuestStarSessionResponse {
        // Lazy, so the host channel is parsed only on the NoSession and Error paths; ActiveSession
        // never reads it.
        val hostChannel by lazy { parseHostChannel(data.user) }

        val session = data.guestStarSession ?: return GuestStarSessionResponse.NoSession(hostChannel)

        // The host is the first guest whose user id matches the session host and whose slot is not
        // "SCREENSHARE". The slot check is needed because a screenshare entry can carry the same
        // user id. If no entry matches, the result is an Error with HostNotAvailable.
        val host = session.guests.firstOrNull { guest ->
           (guest.user.guestStarUserFragment.id == session.host.id) && (guest.id != "SCREENSHARE")
        } ?: return GuestStarSessionResponse.Error(
            hostChannel,
            GuestStarSessionErrorCode.HostNotAvailable
        )

        // Keeps every entry that is neither the host's user nor a screenshare slot, then sorts by
        // slot id. For example, slots in the order "2", "1" come out as "1", "2".
        val guests = session.guests.filter { guest ->
            (guest.user.guestStarUserFragment.id != host.user.guestStarUserFragment.id) && (guest.id != "SCREENSHARE")
        }.map { guest ->
            parseGuestStarParticipantModel(guest)
        }.sortedBy { it.slotId }

        // Screenshare entries are kept whoever owns them, including the host, in the order they
        // were returned.
        val screenShares = session.guests.filter { guest ->
            guest.id == "SCREENSHARE"
        }.map { parseGuestStarParticipantModel(it) }

        // When the response has no current user, currentUser is null and ActiveSession carries
        // null.
        val currentUser = data.currentUser?.let { user ->

            val guestState = session.self?.guestStarSelfEdgeFragment?.guestState

            // A missing phone verification counts as invited with verification required, whatever
            // the guest list holds.
            val state = when (guestState) {
                GuestStarSessionSelfState.PHONE_VERIFICATION_MISSING -> {
                    ParticipationState.Invited(verificationRequired = true)
                }
                GuestStarSessionSelfState.READY_FOR_SLOT -> {
                    val self = session.self
                    val guest = self?.guestStarSelfEdgeFragment?.guest

                    // Searches every entry, host and screenshare slots included, for the current
                    // user's id.
                    val hasBeenInvited = session.guests.any {
                        it.user.guestStarUserFragment.id == user.guestStarUserFragment.id
                    }

                    // Participant is chosen only when the user appears in a slot and the self edge
                    // supplies connection data. A user who is ready but not yet in a slot, or who
                    // has no connection guest, stays Invited without verification.
                    if (hasBeenInvited && guest != null) {
                        ParticipationState.Participant(
                            callConnectionModel = parseGuestStarSelfSlot(guest)
                        )
                    } else {
                        ParticipationState.Invited(verificationRequired = false)
                    }
                }
                // An unknown or absent self state leaves the user as a plain Viewer.
                GuestStarSessionSelfState.UNKNOWN__, null -> ParticipationState.Viewer
            }

            GuestStarCurrentUserModel(
                userModel = parseGuestStarUserModel(user.guestStarUserFragment),
                participationState = state
            )
        }

        // Missing broadcast settings or game give empty strings for title and category.
        // broadcastId is null when the host has no stream.
        val streamMetadata = GuestStarStreamMetadata(
            streamTitle = session.host.broadcastSettings?.title ?: "",
            streamCategory = session.host.broadcastSettings?.game?.displayName ?: "",
            broadcastId = session.host.stream?.id
        )

        // The host is run through the same participant parser as the guests, so it carries slot
        // and audio/video settings too.
        val model = GuestStarSessionModel(
            sessionId = session.id,
            host = parseGuestStarParticipantModel(host),
            participants = guests,
            screenshares = screenShares,
        )

        return GuestStarSessionResponse.ActiveSession(model, streamMetadata, currentUser)
    }

    /**
     * The only field read is the audio-only flag. A null queue info gives Failure(null), with no
     * cause attached.
     */
    fun parseHostQueueInfo(response: RequestToJoinHostQueueInfoQuery.Data): RequestToJoinHostQueueInfoResponse {
        val queueInfo = response.requestToJoinHostQueueInfo

        return if (queueInfo != null) {
            RequestToJoinHostQueueInfoResponse.Success(
                data = RequestToJoinHostQueueInfo(isAudioOnlyEnabled = queueInfo.isAudioOnlyEnabled)
            )
        } else {
            RequestToJoinHostQueueInfoResponse.Failure(null)
        }
    }

    fun parseJoinGuestStarSessionResponse(data: JoinGuestStarSessionMutation.Data): JoinGuestStarSessionResponse {
        // Returns Error only when an error code is present. A null payload, a null error or a null
        // code all give Success.
        return data.joinGuestStarSession?.error?.code?.let { errorCode ->
            val parsedErrorCode = when (errorCode) {
                JoinGuestStarSessionErrorCode.INVALID_SESSION_ID -> tv.twitch.android.shared.gueststar.pub.models.JoinGuestStarSessionErrorCode.InvalidSessionId
                JoinGuestStarSessionErrorCode.INVALID_NONCE -> tv.twitch.android.shared.gueststar.pub.models.JoinGuestStarSessionErrorCode.InvalidNonce
                JoinGuestStarSessionErrorCode.SESSION_NOT_FOUND -> tv.twitch.android.shared.gueststar.pub.models.JoinGuestStarSessionErrorCode.SessionNotFound
                JoinGuestStarSessionErrorCode.UNAUTHORIZED -> tv.twitch.android.shared.gueststar.pub.models.JoinGuestStarSessionErrorCode.Unauthorized
                JoinGuestStarSessionErrorCode.INTERNAL_ERROR -> tv.twitch.android.shared.gueststar.pub.models.JoinGuestStarSessionErrorCode.InternalError
                JoinGuestStarSessionErrorCode.SESSION_FULL -> tv.twitch.android.shared.gueststar.pub.models.JoinGuestStarSessionErrorCode.SessionFull
                // UNKNOWN__ is the generated catch-all for server values this client does not
                // know, and it maps to UnknownError.
                JoinGuestStarSessionErrorCode.UNKNOWN__ -> tv.twitch.android.shared.gueststar.pub.models.JoinGuestStarSessionErrorCode.UnknownError
            }

            JoinGuestStarSessionResponse.Error(parsedErrorCode)
        } ?: JoinGuestStarSessionResponse.Success
    }

    fun parseRemoveUserFromGuestStarSlotResponse(data: RemoveUserFromGuestStarSlotMutation.Data): RemoveUserFromGuestStarSlotResponse {
        // Uses the same rule as the join mutation: an error code means Error, and anything missing
        // along the chain means Success.
        return data.removeUserFromGuestStarSlot?.error?.code?.let { errorCode ->

            val parsedErrorCode = when (errorCode) {
                RemoveUserFromGuestStarSlotErrorCode.INVALID_SESSION_ID -> tv.twitch.android.shared.gueststar.pub.models.RemoveUserFromGuestStarSlotErrorCode.InvalidSession
                RemoveUserFromGuestStarSlotErrorCode.UNAUTHORIZED -> tv.twitch.android.shared.gueststar.pub.models.RemoveUserFromGuestStarSlotErrorCode.Unauthorized
                RemoveUserFromGuestStarSlotErrorCode.USER_NOT_FOUND -> tv.twitch.android.shared.gueststar.pub.models.RemoveUserFromGuestStarSlotErrorCode.UserNotFound
                RemoveUserFromGuestStarSlotErrorCode.USER_NOT_INVITED -> tv.twitch.android.shared.gueststar.pub.models.RemoveUserFromGuestStarSlotErrorCode.UserNotInvited
                // The explicit UNKNOWN_ERROR and the generated UNKNOWN__ both become Unknown.
                RemoveUserFromGuestStarSlotErrorCode.UNKNOWN_ERROR, RemoveUserFromGuestStarSlotErrorCode.UNKNOWN__ -> tv.twitch.android.shared.gueststar.pub.models.RemoveUserFromGuestStarSlotErrorCode.Unknown
            }

            RemoveUserFromGuestStarSlotResponse.Error(parsedErrorCode)
        } ?: RemoveUserFromGuestStarSlotResponse.Success
    }

    fun parseSetGuestStarSlotSettingsResponse(data: SetGuestStarSlotSettingsMutation.Data): SetGuestStarSlotSettingsResponse {
        // Same rule again: only a present error code gives Error.
        return data.setGuestStarSlotSettings?.error?.code?.let { errorCode ->
            val parsedErrorCode = when (errorCode) {
                SetGuestStarSlotSettingsErrorCode.INVALID_SESSION_ID -> tv.twitch.android.shared.gueststar.pub.models.SetGuestStarSlotSettingsErrorCode.InvalidSessionId
                SetGuestStarSlotSettingsErrorCode.INVALID_SLOT_ID -> tv.twitch.android.shared.gueststar.pub.models.SetGuestStarSlotSettingsErrorCode.InvalidSlotId
                SetGuestStarSlotSettingsErrorCode.UNAUTHORIZED -> tv.twitch.android.shared.gueststar.pub.models.SetGuestStarSlotSettingsErrorCode.Unauthorized
                // Both unknown variants become UnknownError.
                SetGuestStarSlotSettingsErrorCode.UNKNOWN_ERROR, SetGuestStarSlotSettingsErrorCode.UNKNOWN__ -> tv.twitch.android.shared.gueststar.pub.models.SetGuestStarSlotSettingsErrorCode.UnknownError
            }

            SetGuestStarSlotSettingsResponse.Error(parsedErrorCode)
        } ?: SetGuestStarSlotSettingsResponse.Success
    }

    fun parseUpdateGuestStarInviteReadyStateResponse(data: UpdateGuestStarInviteStateMutation.Data): UpdateGuestStarInviteStateResponse {
        // Same rule once more. Here only UNAUTHORIZED keeps a distinct app value.
        return data.updateGuestStarInviteState?.error?.code?.let { errorCode ->
            val parsedErrorCode = when (errorCode) {
                // The explicit UNKNOWN_ERROR and the generated UNKNOWN__ both become UnknownError.
                UpdateGuestStarInviteStateErrorCode.UNKNOWN_ERROR, UpdateGuestStarInviteStateErrorCode.UNKNOWN__ -> tv.twitch.android.shared.gueststar.pub.models.UpdateGuestStarInviteStateErrorCode.UnknownError
                UpdateGuestStarInviteStateErrorCode.UNAUTHORIZED -> tv.twitch.android.shared.gueststar.pub.models.UpdateGuestStarInviteStateErrorCode.Unauthorized
            }

            UpdateGuestStarInviteStateResponse.Error(parsedErrorCode)
        } ?: UpdateGuestStarInviteStateResponse.Success
    }
}
