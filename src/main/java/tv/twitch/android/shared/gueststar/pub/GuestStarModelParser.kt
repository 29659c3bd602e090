/*
 * Declares the conversions from pubsub slot payloads to guest star participant and user models, so
 * callers depend on this contract and not on a concrete mapper.
 */
package tv.twitch.android.shared.gueststar.pub

import tv.twitch.android.shared.gueststar.pub.models.GuestStarParticipantModel
import tv.twitch.android.shared.gueststar.pub.models.GuestStarUserModel
import tv.twitch.android.shared.gueststar.pub.pubsub.MovedParticipantSlotModel
import tv.twitch.android.shared.gueststar.pub.pubsub.ParticipantSlotModel

interface GuestStarModelParser {
    fun toParticipantModel(slotModel: ParticipantSlotModel): GuestStarParticipantModel

    fun toUserModel(slotModel: ParticipantSlotModel): GuestStarUserModel

    /**
     * Overloads by parameter type, so the class of the payload passed in picks the mapping.
     */
    fun toParticipantModel(movedSlotModel: MovedParticipantSlotModel): GuestStarParticipantModel
}
