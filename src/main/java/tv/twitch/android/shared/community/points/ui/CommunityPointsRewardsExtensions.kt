/*
 * Maps each reward type to display strings: a description, a title that can change with a
 * selection interstitial, and shorter tray variants. Custom rewards take their text from the
 * reward's own prompt or title through a safe cast, so a Custom type on an object that is not
 * CommunityPointsReward.Custom yields an empty string. Any type not listed falls into an else
 * branch that reports the reward's toString through CrashReporterUtil.throwDebugAndLogProd and
 * then returns an empty resource if the call returns. The tray functions reuse
 * getRewardDescription and getRewardTitle for the message and custom types and use fixed emote
 * strings for the rest.
 */
package tv.twitch.android.shared.community.points.ui

import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.communitypoints.CommunityPointsReward
import tv.twitch.android.models.communitypoints.CommunityPointsRewardType
import tv.twitch.android.shared.community.points.core.SelectionInterstitial
import tv.twitch.android.util.LogArg

/**
 * APRIL_FOOLS has no case here, so its description goes through the else branch.
 */
fun CommunityPointsReward.getRewardDescription(): StringResource {
    return when (type) {
        CommunityPointsRewardType.SINGLE_MESSAGE_BYPASS_SUB_MODE
        -> StringResource.fromStringId(R.string.reward_sub_only_message_description)
        CommunityPointsRewardType.SEND_HIGHLIGHTED_MESSAGE
        -> StringResource.fromStringId(R.string.reward_highlight_message_description)
        CommunityPointsRewardType.CUSTOM_REWARD
        -> StringResource.fromString((this as? CommunityPointsReward.Custom)?.prompt.orEmpty())
        CommunityPointsRewardType.CHOSEN_SUB_EMOTE_UNLOCK
        -> StringResource.fromStringId(R.string.single_emote_unlock_message)
        CommunityPointsRewardType.RANDOM_SUB_EMOTE_UNLOCK
        -> StringResource.fromStringId(R.string.emote_unlock_message_short)
        CommunityPointsRewardType.CHOSEN_MODIFIED_SUB_EMOTE_UNLOCK
        -> StringResource.fromStringId(R.string.modify_emote_description)
        else -> {
            // The empty resource below is what the caller gets whenever this reporting call
            // returns normally.
            CrashReporterUtil.throwDebugAndLogProd(
                tv.twitch.android.shared.community.points.R.string.unsupported_reward_type_x,
                LogArg.Safe(toString())
            )
            StringResource.fromEmpty()
        }
    }
}

/**
 * The interstitial defaults to null, which gives the plain title for every type.
 */
fun CommunityPointsReward.getRewardTitle(
    interstitial: SelectionInterstitial? = null
): StringResource {
    return when (type) {
        CommunityPointsRewardType.SINGLE_MESSAGE_BYPASS_SUB_MODE
        -> StringResource.fromStringId(R.string.reward_sub_only_message)
        CommunityPointsRewardType.SEND_HIGHLIGHTED_MESSAGE
        -> StringResource.fromStringId(R.string.reward_highlight_message)
        CommunityPointsRewardType.CUSTOM_REWARD
        -> StringResource.fromString((this as? CommunityPointsReward.Custom)?.title.orEmpty())
        // With an interstitial the inner if decides the title; without one this branch returns
        // the single sub emote title.
        CommunityPointsRewardType.CHOSEN_SUB_EMOTE_UNLOCK -> {
            if (interstitial != null) {
                // Only a success interstitial changes the title; any other interstitial gives the
                // same title as null.
                return if (interstitial is SelectionInterstitial.UnlockEmoteSuccess) {
                    StringResource.fromStringId(R.string.reward_redemption_success)
                } else {
                    StringResource.fromStringId(R.string.reward_single_sub_emote)
                }
            }
            StringResource.fromStringId(R.string.reward_single_sub_emote)
        }
        CommunityPointsRewardType.RANDOM_SUB_EMOTE_UNLOCK -> {
            // Start or end of unlocking shows the unlocking title, success or already unlocked
            // shows the success title, and null or any other interstitial shows the base random
            // title.
            when (interstitial) {
                is SelectionInterstitial.RandomEmoteUnlockingStart,
                is SelectionInterstitial.RandomEmoteUnlockingEnd
                -> StringResource.fromStringId(R.string.unlocking_random_sub_emote_title)
                is SelectionInterstitial.UnlockEmoteSuccess,
                is SelectionInterstitial.AlreadyUnlockedEmote
                -> StringResource.fromStringId(R.string.reward_redemption_success)
                else -> StringResource.fromStringId(R.string.reward_random_sub_emote)
            }
        }
        CommunityPointsRewardType.CHOSEN_MODIFIED_SUB_EMOTE_UNLOCK -> {
            // Only UnlockEmoteSuccess switches to the success title; null and every other
            // interstitial keep the modify title.
            if (interstitial is SelectionInterstitial.UnlockEmoteSuccess) {
                StringResource.fromStringId(R.string.reward_redemption_success)
            } else {
                StringResource.fromStringId(R.string.reward_modify_emote)
            }
        }
        // APRIL_FOOLS has a title here but no case in the description or tray functions.
        CommunityPointsRewardType.APRIL_FOOLS
        -> StringResource.fromStringId(R.string.april_fools_title)
        else -> {
            CrashReporterUtil.throwDebugAndLogProd(
                tv.twitch.android.shared.community.points.R.string.unsupported_reward_type_x,
                LogArg.Safe(toString())
            )
            StringResource.fromEmpty()
        }
    }
}

/**
 * All three emote types share the random-emote description in the tray, even the chosen and
 * modified ones.
 */
fun CommunityPointsReward.getRewardTrayDescription(): StringResource {
    return when (type) {
        CommunityPointsRewardType.SINGLE_MESSAGE_BYPASS_SUB_MODE,
        CommunityPointsRewardType.SEND_HIGHLIGHTED_MESSAGE,
        CommunityPointsRewardType.CUSTOM_REWARD
        -> getRewardDescription()
        CommunityPointsRewardType.CHOSEN_SUB_EMOTE_UNLOCK,
        CommunityPointsRewardType.RANDOM_SUB_EMOTE_UNLOCK
        -> StringResource.fromStringId(R.string.reward_random_emote_description)
        CommunityPointsRewardType.CHOSEN_MODIFIED_SUB_EMOTE_UNLOCK
        -> StringResource.fromStringId(R.string.reward_random_emote_description)
        else -> {
            CrashReporterUtil.throwDebugAndLogProd(
                tv.twitch.android.shared.community.points.R.string.unsupported_reward_type_x,
                LogArg.Safe(toString())
            )
            StringResource.fromEmpty()
        }
    }
}

/**
 * Message and custom types call getRewardTitle with no interstitial, so they always get the base
 * title.
 */
fun CommunityPointsReward.getRewardTrayTitle(): StringResource {
    return when (type) {
        CommunityPointsRewardType.SINGLE_MESSAGE_BYPASS_SUB_MODE,
        CommunityPointsRewardType.SEND_HIGHLIGHTED_MESSAGE,
        CommunityPointsRewardType.CUSTOM_REWARD
        -> getRewardTitle()
        CommunityPointsRewardType.CHOSEN_SUB_EMOTE_UNLOCK,
        CommunityPointsRewardType.RANDOM_SUB_EMOTE_UNLOCK,
        CommunityPointsRewardType.CHOSEN_MODIFIED_SUB_EMOTE_UNLOCK
        -> StringResource.fromStringId(R.string.emote_unlock_success_label)
        else -> {
            CrashReporterUtil.throwDebugAndLogProd(
                tv.twitch.android.shared.community.points.R.string.unsupported_reward_type_x,
                LogArg.Safe(toString())
            )
            StringResource.fromEmpty()
        }
    }
}
