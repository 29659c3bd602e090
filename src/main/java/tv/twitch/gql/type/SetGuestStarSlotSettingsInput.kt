/*
 * Holds the mutation arguments for one guest star slot. Only sessionID and slotID are required.
 * Every other field defaults to Optional.Absent, so it is left out of the request unless set;
 * Optional.Present(null) sends an explicit null instead.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.Optional

data class SetGuestStarSlotSettingsInput(
    val isAudioAvailable: Optional<Boolean?> = Optional.Absent,
    val isAudioEnabled: Optional<Boolean?> = Optional.Absent,
    val isSlotLive: Optional<Boolean?> = Optional.Absent,
    val isSlotPinned: Optional<Boolean?> = Optional.Absent,
    val isVideoAvailable: Optional<Boolean?> = Optional.Absent,
    val isVideoEnabled: Optional<Boolean?> = Optional.Absent,
    val sessionID: String,
    val slotID: String,
    val status: Optional<GuestStarSlotStatus?> = Optional.Absent,
    val volume: Optional<Int?> = Optional.Absent
)
