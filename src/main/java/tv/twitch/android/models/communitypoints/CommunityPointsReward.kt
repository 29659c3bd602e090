/*
 * Models a community points reward as a sealed type, so an exhaustive when must cover both
 * Automatic and Custom; fields common to both live on the base.
 */
package tv.twitch.android.models.communitypoints

sealed class CommunityPointsReward {
    abstract val type: CommunityPointsRewardType
    /**
     * Nullable because Custom allows a missing colour, while Automatic always has one.
     */
    abstract val backgroundColor: String?
    abstract val cost: Int
    abstract val isEnabled: Boolean
    abstract val imageUrl: String

    data class Automatic(
        override val type: CommunityPointsRewardType,
        override val backgroundColor: String,
        override val cost: Int,
        override val isEnabled: Boolean,
        override val imageUrl: String,
    ) : CommunityPointsReward()

    /**
     * Adds identity, title, availability flags, an optional prompt and a string cooldown
     * expiration.
     */
    data class Custom(
        val id: String,
        override val type: CommunityPointsRewardType,
        override val backgroundColor: String?,
        override val cost: Int,
        override val isEnabled: Boolean,
        val title: String,
        val isInStock: Boolean,
        val isPaused: Boolean,
        val isSubOnly: Boolean,
        val isUserInputRequired: Boolean,
        val prompt: String?,
        override val imageUrl: String,
        val coolDownExpiration: String?,
    ) : CommunityPointsReward()
}
