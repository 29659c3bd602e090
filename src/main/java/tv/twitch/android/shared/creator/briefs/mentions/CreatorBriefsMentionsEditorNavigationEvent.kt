/*
 * Navigation events the mentions editor can emit; Cancel is the only one defined.
 */
package tv.twitch.android.shared.creator.briefs.mentions

sealed class CreatorBriefsMentionsEditorNavigationEvent {
    object Cancel : CreatorBriefsMentionsEditorNavigationEvent()
}
