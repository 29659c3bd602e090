/*
 * A sealed set of interstitial states, each carrying the model it shows and the channel settings.
 * All cases except AlreadyUnlockedEmote are data classes with a non-null settings value, so `when`
 * over the type can reach every case. AlreadyUnlockedEmote instead holds nullable fields and
 * writes its own equality, hash and string methods.
 */
package tv.twitch.android.shared.community.points.core

import tv.twitch.android.models.communitypoints.EmoteVariant
import tv.twitch.android.models.communitypoints.EmoteVariantModel
import tv.twitch.android.models.communitypoints.RewardFlowCustomModel
import tv.twitch.android.models.communitypoints.RewardFlowEmoteModel

/** Base class for all interstitial selection types. */
sealed class SelectionInterstitial(open val settings: ChannelSettings?) {

    /**
     * As data classes, two instances are equal when their model and settings are equal.
     */
    data class SelectedEmoteUnlockPrompt(
        val emoteModel: RewardFlowEmoteModel,
        override val settings: ChannelSettings,
    ) : SelectionInterstitial(settings)

    /**
     * Holds an EmoteVariantModel, whereas ModifySelectedEmote holds an EmoteVariant.
     */
    data class SelectedModifiedEmoteVariant(
        val emoteModel: RewardFlowEmoteModel,
        override val settings: ChannelSettings,
        val variantModel: EmoteVariantModel,
    ) : SelectionInterstitial(settings)

    data class UnlockEmoteSuccess(
        val emoteModel: RewardFlowEmoteModel,
        override val settings: ChannelSettings,
    ) : SelectionInterstitial(settings)

    data class RandomEmoteUnlockingStart(
        val emoteModel: RewardFlowEmoteModel,
        override val settings: ChannelSettings,
    ) : SelectionInterstitial(settings)

    data class RandomEmoteUnlockingEnd(
        val emoteModel: RewardFlowEmoteModel,
        override val settings: ChannelSettings,
    ) : SelectionInterstitial(settings)

    data class RedeemCustomRewardPrompt(
        val rewardModel: RewardFlowCustomModel,
        override val settings: ChannelSettings,
    ) : SelectionInterstitial(settings)

    data class ModifySelectedEmote(
        val emoteModel: RewardFlowEmoteModel,
        override val settings: ChannelSettings,
        val variant: EmoteVariant,
    ) : SelectionInterstitial(settings)

    data class UnlockEmotePrompt(
        val emoteModel: RewardFlowEmoteModel,
        override val settings: ChannelSettings,
    ) : SelectionInterstitial(settings)

    /**
     * Passes null to the base settings and overrides it with its own nullable field, so reading
     * settings returns this class's field.
     */
    class AlreadyUnlockedEmote protected constructor() : SelectionInterstitial(null) {
        var emoteModel: RewardFlowEmoteModel? = null
            private set
        override var settings: ChannelSettings? = null
            private set
        // Private, so it is only read here by equals, hashCode and toString.
        private var variant: EmoteVariant? = null

        // Compares all three fields, including the private variant, the way a data class would.
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AlreadyUnlockedEmote) {
                return false
            }
            if (emoteModel != other.emoteModel) {
                return false
            }
            if (settings != other.settings) {
                return false
            }
            if (variant != other.variant) {
                return false
            }
            return true
        }

        // For nullable values, hashCode() gives 0 on null, so with all three fields null the
        // result is (0*31+0)*31+0 = 0.
        override fun hashCode(): Int =
            (emoteModel.hashCode() * 31 + settings.hashCode()) * 31 + variant.hashCode()

        // Uses the same format a data class would generate.
        override fun toString(): String =
            "AlreadyUnlockedEmote(emoteModel=$emoteModel, settings=$settings, variant=$variant)"
    }
}
