/*
 * Declares the guest star session calls: joining, updating invite state, looking up sessions for
 * participants or viewers, fetching call connection info, changing or clearing slots, and reading
 * host queue info. Every call returns an RxJava Single, so it runs when subscribed and ends with
 * one response or an error. Joins, connection info and slot calls address a session by sessionId.
 * Invite, viewer lookup and queue calls take a channel id instead.
 */
package tv.twitch.android.shared.gueststar.pub

import io.reactivex.Single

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

interface IGuestStarApi {
    /**
     * avSettingsSet is a plain string, not the SlotMediaSettingsInput that the slot calls take.
     */
    fun joinGuestStarSession(sessionId: String, avSettingsSet: String): Single<JoinGuestStarSessionResponse>

    /**
     * Both optional inputs default to null, so a caller can send only the invite status and add a
     * ready state or slot media settings when needed.
     */
    fun updateGuestStarInviteStatus(
        channelId: String,
        inviteStatusId: String,
        readyState: GuestStarInviteReadyState? = null,
        slotSettings: SlotMediaSettingsInput? = null
    ): Single<UpdateGuestStarInviteStateResponse>

    /**
     * Looks the session up by its host channel, given by id or by name.
     */
    fun getGuestStarSessionForParticipant(
        channelId: String?,
        channelName: String?
    ): Single<GuestStarSessionResponse>

    fun getGuestStarSessionForViewer(channelId: String): Single<GuestStarSessionForViewerResponse>

    fun getGuestStarCallConnectionInfo(sessionId: String): Single<GuestStarCallConnectionInfoResponse>

    fun setGuestStarSlotSettings(
        sessionId: String,
        slotId: String,
        slotSettings: SlotMediaSettingsInput
    ): Single<SetGuestStarSlotSettingsResponse>

    /**
     * endSessionSync defaults to false, so callers must pass true explicitly to ask for it.
     */
    fun removeUserFromGuestStarSlot(
        sessionId: String,
        slotId: String,
        userId: String,
        endSessionSync: Boolean = false
    ): Single<RemoveUserFromGuestStarSlotResponse>

    fun requestToJoinHostQueueInfo(channelId: String): Single<RequestToJoinHostQueueInfoResponse>
}
