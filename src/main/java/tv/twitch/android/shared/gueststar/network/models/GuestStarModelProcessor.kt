/*
 * Converts pubsub slot payloads into the participant and user models the guest star feature uses.
 * Both participant overloads copy the slot id, participant id, liveness and user fields one by
 * one. Each takes the avatar from the optional profile images and passes the primary colour hex to
 * the injected profile parser. Audio and video control states both go through one shared helper.
 * The user conversion builds a full participant and keeps only its user part, so it always matches
 * the plain-slot overload.
 */
package tv.twitch.android.shared.gueststar.network.models

import javax.inject.Inject

import tv.twitch.android.core.apollo.schema.ProfileInfoParser
import tv.twitch.android.shared.gueststar.pub.GuestStarModelParser
import tv.twitch.android.shared.gueststar.pub.models.GuestStarControlSettings
import tv.twitch.android.shared.gueststar.pub.models.GuestStarParticipantModel
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel
import tv.twitch.android.shared.gueststar.pub.pubsub.MovedParticipantSlotModel
import tv.twitch.android.shared.gueststar.pub.pubsub.ParticipantSlotModel
import tv.twitch.android.shared.gueststar.pub.pubsub.SlotMediaSettings

class GuestStarModelProcessor @Inject constructor(private val profileInfoParser: ProfileInfoParser) :
    GuestStarModelParser {
    /**
     * Copies the three flags unchanged; audio and video both use this mapping, so a change here
     * affects both kinds of settings.
     */
    private fun toControlSettings(settings: SlotMediaSettings): GuestStarControlSettings {
        return GuestStarControlSettings(
            isHostEnabled = settings.isHostEnabled,
            isGuestEnabled = settings.isGuestEnabled,
            isAvailable = settings.isAvailable
        )
    }

    /**
     * A null profileImages leaves profileImageUrl null instead of failing, and creatorColour is
     * whatever the profile parser returns for the raw hex string.
     */
    override fun toParticipantModel(slotModel: ParticipantSlotModel): GuestStarParticipantModel {
        return GuestStarParticipantModel(
            slotId = slotModel.slotId,
            participantId = slotModel.participantId,
            isSlotLive = slotModel.isLive,
            userModel = GuestStarUserModel(
                userId = slotModel.userId,
                userName = slotModel.userName,
                displayName = slotModel.displayName,
                profileImageUrl = slotModel.profileImages?.bestAvatarImageOrNull,
                creatorColour = profileInfoParser.parseCreatorColor(
                    slotModel.primaryColourHex
                )
            ),
            audioSettings = toControlSettings(slotModel.audioControlState),
            videoSettings = toControlSettings(slotModel.videoControlState)
        )
    }

    /**
     * Builds the whole participant, both control settings included, only to return its user model,
     * so the user fields come from the same mapping as the participant overload.
     */
    override fun toUserModel(slotModel: ParticipantSlotModel): GuestStarUserModel {
        return toParticipantModel(slotModel).userModel
    }

    /**
     * Mirrors the plain-slot overload line for line for a moved slot, so any edit to one mapping
     * must be repeated in the other.
     */
    override fun toParticipantModel(movedSlotModel: MovedParticipantSlotModel): GuestStarParticipantModel {
        return GuestStarParticipantModel(
            slotId = movedSlotModel.slotId,
            participantId = movedSlotModel.participantId,
            isSlotLive = movedSlotModel.isLive,
            userModel = GuestStarUserModel(
                userId = movedSlotModel.userId,
                userName = movedSlotModel.userName,
                displayName = movedSlotModel.displayName,
                profileImageUrl = movedSlotModel.profileImages?.bestAvatarImageOrNull,
                creatorColour = profileInfoParser.parseCreatorColor(
                    movedSlotModel.primaryColourHex
                )
            ),
            audioSettings = toControlSettings(movedSlotModel.audioControlState),
            videoSettings = toControlSettings(movedSlotModel.videoControlState)
        )
    }
}
