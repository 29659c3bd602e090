/*
 * Closed set of trackable user interactions with a brief. Each interaction is a stateless
 * singleton object. Its analytics string comes from getInteractionTrackingValue, not from the
 * object itself, so adding an object here also requires a string there.
 */
package tv.twitch.android.shared.creator.briefs.tracking

sealed class CreatorBriefsTrackingInteraction {
    /**
     * Expanding and collapsing the description are reported as "caption_expand" and
     * "caption_collapse".
     */
    object DescriptionExpanded: CreatorBriefsTrackingInteraction()
    object DescriptionCollapsed: CreatorBriefsTrackingInteraction()
    object Mute: CreatorBriefsTrackingInteraction()
    object Unmute: CreatorBriefsTrackingInteraction()
    object Pause: CreatorBriefsTrackingInteraction()
    object Resume: CreatorBriefsTrackingInteraction()
    object TapHold: CreatorBriefsTrackingInteraction()
    object Channel: CreatorBriefsTrackingInteraction()
    object MentionSticker: CreatorBriefsTrackingInteraction()
    /**
     * Reported as "mention_tooltip", with tooltip as one word.
     */
    object MentionToolTip: CreatorBriefsTrackingInteraction()
    object ChannelOfClip: CreatorBriefsTrackingInteraction()
    object React: CreatorBriefsTrackingInteraction()
    object More: CreatorBriefsTrackingInteraction()
    object Report: CreatorBriefsTrackingInteraction()
    object Insights: CreatorBriefsTrackingInteraction()
    object Delete: CreatorBriefsTrackingInteraction()
    object DeleteConfirm: CreatorBriefsTrackingInteraction()
    object Stories: CreatorBriefsTrackingInteraction()
    object StoriesMention: CreatorBriefsTrackingInteraction()
}
