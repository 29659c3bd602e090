/*
 * Gives each tracking interaction the string sent to analytics.
 */
@file:JvmName("CreatorBriefsTrackingInteractionKt")

package tv.twitch.android.shared.creator.briefs.tracking

/**
 * The when has no else branch, so a new interaction must be given a string here before the code
 * compiles. Most strings are the object name in lowercase snake case; for example, TapHold becomes
 * "tap_hold".
 */
fun CreatorBriefsTrackingInteraction.getInteractionTrackingValue() = when (this) {
    is CreatorBriefsTrackingInteraction.DescriptionExpanded -> "caption_expand"
    is CreatorBriefsTrackingInteraction.DescriptionCollapsed -> "caption_collapse"
    is CreatorBriefsTrackingInteraction.Mute -> "mute"
    is CreatorBriefsTrackingInteraction.Unmute -> "unmute"
    is CreatorBriefsTrackingInteraction.Pause -> "pause"
    is CreatorBriefsTrackingInteraction.Resume -> "resume"
    is CreatorBriefsTrackingInteraction.TapHold -> "tap_hold"
    is CreatorBriefsTrackingInteraction.Channel -> "channel"
    is CreatorBriefsTrackingInteraction.MentionSticker -> "mention_sticker"
    is CreatorBriefsTrackingInteraction.MentionToolTip -> "mention_tooltip"
    is CreatorBriefsTrackingInteraction.ChannelOfClip -> "channel_of_clip"
    is CreatorBriefsTrackingInteraction.React -> "react"
    is CreatorBriefsTrackingInteraction.More -> "more"
    is CreatorBriefsTrackingInteraction.Report -> "report"
    is CreatorBriefsTrackingInteraction.Insights -> "insights"
    is CreatorBriefsTrackingInteraction.Delete -> "delete"
    is CreatorBriefsTrackingInteraction.DeleteConfirm -> "delete_confirm"
    is CreatorBriefsTrackingInteraction.Stories -> "stories"
    is CreatorBriefsTrackingInteraction.StoriesMention -> "stories_mention"
}
