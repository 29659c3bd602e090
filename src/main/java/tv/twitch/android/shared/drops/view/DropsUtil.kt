/*
 * Builds the description and expanded body text for a drop campaign shown on a channel. Both
 * public methods choose a string resource by the shape of the campaign's time-based drops: how
 * many there are, and whether the first needs watch minutes or subscriptions. The expanded body
 * also appends a progress line taken from the first partly completed drop. Both read the first
 * drop without checking, so the campaign must have at least one.
 */
package tv.twitch.android.shared.drops.view

import android.content.Context
import android.text.Spanned
import android.text.SpannedString
import java.util.concurrent.TimeUnit
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.drops.pub.models.TimeBasedDropModel
import tv.twitch.android.shared.drops.pub.models.UserDropCampaignModel
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

object DropsUtil {
    fun getDescriptionText(
        context: Context,
        campaign: UserDropCampaignModel,
        channelName: String
    ): Spanned {
        val spanHelper = AnnotationSpanHelper(context)

        // first() throws on an empty list, so at least one time-based drop is required.
        val timeBasedDrop = campaign.timeBasedDrops.first()
        // Single watch-time drop with one benefit gives the annotated description: channelName and
        // gameName as arguments, with the "game" annotation in bold.
        if (campaign.timeBasedDrops.size == 1 && timeBasedDrop.minutesRequired > 0 && timeBasedDrop.requiredDropsSubs == 0 && timeBasedDrop.benefits.size == 1) {
            return spanHelper.createAnnotatedSpannable(
                R.string.multi_time_drop_description,
                mapOf(
                    "game" to AnnotationSpanArgType.Bold
                ),
                *arrayOf(channelName, campaign.gameName)
            )
        } else if (campaign.timeBasedDrops.size == 1 && timeBasedDrop.minutesRequired == 0 && timeBasedDrop.requiredDropsSubs > 0 && timeBasedDrop.benefits.size == 1) {
            return SpannedString(context.getString(R.string.sub_drop_description, channelName))
        } else if (campaign.timeBasedDrops.isNotEmpty() && timeBasedDrop.minutesRequired == 0 && timeBasedDrop.requiredDropsSubs > 0 && timeBasedDrop.benefits.isNotEmpty()) {
            return SpannedString(context.getString(R.string.multi_sub_drop_description, channelName))
        } else {
            // Every other case, such as two watch-time drops, uses the same annotated text as the
            // first branch.
            return spanHelper.createAnnotatedSpannable(
                R.string.multi_time_drop_description,
                mapOf(
                    "game" to AnnotationSpanArgType.Bold
                ),
                *arrayOf(channelName, campaign.gameName)
            )
        }
    }

    fun getExpandedBodyText(
        context: Context,
        campaign: UserDropCampaignModel,
        channelName: String
    ): String {
        // This uses <= 0 for subs, where getDescriptionText tests == 0. A single 60-minute drop
        // with no subs therefore gets the formatted timespan in community_drops_enabled.
        val oneSplashSingleTime = campaign.timeBasedDrops.size == 1
            && (campaign.timeBasedDrops[0]).minutesRequired > 0
            && (campaign.timeBasedDrops[0]).requiredDropsSubs <= 0

        val oneSplashSingleSub = campaign.timeBasedDrops.size == 1
            && (campaign.timeBasedDrops[0]).minutesRequired <= 0
            && (campaign.timeBasedDrops[0]).requiredDropsSubs > 0

        // Indexes [0] before any size check, so an empty list throws here; subsValue is the first
        // drop's benefit count.
        val subsValue = (campaign.timeBasedDrops[0]).benefits.size

        val body = when {
            oneSplashSingleTime -> {
                val drop = campaign.timeBasedDrops.first()
                val minutesRequired = DateUtil.formatTimespanFromTimeUnit(
                    drop.minutesRequired.toLong(),
                    TimeUnit.MINUTES,
                    context
                )
                context.getString(R.string.community_drops_enabled, channelName, minutesRequired)
            }
            oneSplashSingleSub -> {
                context.getString(R.string.community_sub_drop_enabled, channelName, subsValue)
            }
            else -> context.getString(R.string.multi_community_drops_enabled, channelName)
        }
        // With 0 the body is returned alone; otherwise the progress text is joined after a single
        // space.
        val progressMadePercent = getProgressPercent(campaign.timeBasedDrops)

        return when (progressMadePercent) {
            0 -> body
            else -> {
                val progress =
                    context.getString(R.string.channel_drops_progress_made, progressMadePercent)
                "$body $progress"
            }
        }
    }

    /**
     * Sorts by minutesRequired and takes the first drop with partial progress: minutes or subs
     * above zero but below the requirement. 30 of 120 minutes gives 30*100/120 = 25. A drop with
     * minutesRequired 0 uses subs instead, so 1 of 4 subs gives 25. Integer division truncates,
     * and no partial drop gives 0.
     */
    private fun getProgressPercent(list: List<TimeBasedDropModel>): Int {
        val drop = list.sortedBy { it.minutesRequired }.firstOrNull {
            !(it.minutesWatched == 0 || it.minutesWatched >= it.minutesRequired) || !(
                it.currentDropsSubs == 0 || it.currentDropsSubs >= it.requiredDropsSubs
                )
        }

        return when (drop) {
            null -> 0 // no drop with partial progress
            else -> {
                when (drop.minutesRequired) {
                    0 -> drop.currentDropsSubs * 100 / drop.requiredDropsSubs
                    else -> drop.minutesWatched * 100 / drop.minutesRequired
                }
            }
        }
    }
}
