/*
 * Lists the toolbar taps the actions view can emit; the actions presenter matches on every one of
 * them when it handles view events.
 */
package tv.twitch.android.shared.creator.briefs.text.editor.actions

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class CreatorBriefsTextEditorActions : ViewDelegateEvent {

    object AlignmentClicked : CreatorBriefsTextEditorActions()
    object BackgroundClicked : CreatorBriefsTextEditorActions()
    object ColorClicked : CreatorBriefsTextEditorActions()
    object FontClicked : CreatorBriefsTextEditorActions()
    object MentionClicked : CreatorBriefsTextEditorActions()
    object EmoteClicked : CreatorBriefsTextEditorActions()
}
