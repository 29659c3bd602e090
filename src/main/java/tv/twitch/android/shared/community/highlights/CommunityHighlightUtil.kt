/*
 * Maps each CommunityHighlightType to a default icon resource id and a default label for the
 * new-event pill. Both methods are `when` expressions with no else branch, so the compiler
 * requires every subtype to be handled: adding a subtype breaks the build until both mappings
 * cover it. Icons are plain drawable ids, while labels are resolved through the injected Context
 * each time they are requested.
 */
package tv.twitch.android.shared.community.highlights

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.resources.R as UiKitR
import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType

/**
 * Only getDefaultTextByType uses the context; getDefaultIconByType reads nothing but its argument.
 */
class CommunityHighlightUtil @Inject constructor(private val context: Context) {
    /**
     * Several types share a drawable: Drops and TimeBasedDrops both use ic_drops, and all five
     * hype train variants use ic_hypetrain. QuestionAndAnswer is the only entry taken from the UI
     * kit resources instead of the core ones.
     */
    fun getDefaultIconByType(type: CommunityHighlightType): Int {
        return when (type) {
            is CommunityHighlightType.HostMode -> R.drawable.ic_host
            is CommunityHighlightType.Raid -> R.drawable.ic_raid
            is CommunityHighlightType.Drops, is CommunityHighlightType.TimeBasedDrops -> R.drawable.ic_drops
            is CommunityHighlightType.Polls -> R.drawable.ic_polls
            is CommunityHighlightType.ResubAnniversary -> R.drawable.ic_subscribe
            is CommunityHighlightType.GiftSub -> R.drawable.ic_gift
            is CommunityHighlightType.HypeTrain,
            is CommunityHighlightType.HypeTrainLevelUp,
            is CommunityHighlightType.HypeTrainApproachingAllTimeHigh,
            is CommunityHighlightType.HypeTrainApproaching,
            is CommunityHighlightType.HypeTrainAllTimeHigh -> R.drawable.ic_hypetrain
            is CommunityHighlightType.CreatorGoal -> R.drawable.ic_creator_goal
            is CommunityHighlightType.Shoutout -> R.drawable.ic_megaphone
            is CommunityHighlightType.Prediction -> R.drawable.ic_prediction_event
            is CommunityHighlightType.CreatorPinnedMessage -> R.drawable.ic_pin
            is CommunityHighlightType.QuestionAndAnswer -> UiKitR.drawable.poll
            is CommunityHighlightType.RequestToJoin -> R.drawable.ic_introduction
        }
    }

    /**
     * Most types map to a fixed string. Only HypeTrain and HypeTrainApproaching read a flag from
     * the type, and only HypeTrainLevelUp reads a value: it passes its level as the format
     * argument of hype_train_level_reached_onechat.
     */
    fun getDefaultTextByType(type: CommunityHighlightType): CharSequence {
        return when (type) {
            is CommunityHighlightType.HostMode -> context.getString(StringsR.string.new_host)
            is CommunityHighlightType.Raid -> context.getString(StringsR.string.new_raid)
            is CommunityHighlightType.Drops, is CommunityHighlightType.TimeBasedDrops -> context.getString(StringsR.string.twitch_drops)
            is CommunityHighlightType.Polls -> context.getString(StringsR.string.new_poll)
            is CommunityHighlightType.ResubAnniversary -> context.getString(StringsR.string.new_resub)
            is CommunityHighlightType.GiftSub -> {
                context.getString(StringsR.string.new_sub_gift)
            }
            is CommunityHighlightType.HypeTrain -> {
                // The flag is tested with `== true`, so both null and false give the ordinary
                // new_hype_train title.
                context.getString(
                    if (type.isGoldenKappaTrain == true) {
                        StringsR.string.golden_kappa_train_title
                    } else {
                        StringsR.string.new_hype_train
                    }
                )
            }
            is CommunityHighlightType.HypeTrainApproaching -> {
                // Only an explicit true picks the golden kappa wording; false and null both end at
                // hype_train_approaching_title.
                context.getString(
                    when (type.isGoldenKappaTrain) {
                        true -> StringsR.string.golden_kappa_train_approaching_title
                        false -> StringsR.string.hype_train_approaching_title
                        else -> StringsR.string.hype_train_approaching_title
                    }
                )
            }
            is CommunityHighlightType.HypeTrainApproachingAllTimeHigh -> context.getString(StringsR.string.all_time_high_train_approaching_onechat)
            is CommunityHighlightType.HypeTrainAllTimeHigh -> context.getString(StringsR.string.all_time_high_train_reached_onechat)
            is CommunityHighlightType.HypeTrainLevelUp -> context.getString(StringsR.string.hype_train_level_reached_onechat, type.level)
            is CommunityHighlightType.Prediction -> context.getString(StringsR.string.prediction_title)
            is CommunityHighlightType.CreatorGoal -> context.getString(StringsR.string.new_creator_goal)
            is CommunityHighlightType.CreatorPinnedMessage -> context.getString(StringsR.string.new_creator_pinned_message)
            is CommunityHighlightType.RequestToJoin -> context.getString(StringsR.string.guest_star_community_highlight_pill_text)
            is CommunityHighlightType.QuestionAndAnswer -> context.getString(StringsR.string.qna_highlight_pill_label)
            is CommunityHighlightType.Shoutout -> context.getString(StringsR.string.new_shoutout)
        }
    }
}
