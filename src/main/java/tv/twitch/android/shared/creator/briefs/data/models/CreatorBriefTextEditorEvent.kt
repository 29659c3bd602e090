/*
 * Models text-editor notifications as a closed set: two stateless visibility signals and two
 * submissions that each carry the finished item, so observers can match every case with an
 * exhaustive when.
 */
package tv.twitch.android.shared.creator.briefs.data.models

import tv.twitch.android.shared.stories.interactive.mention.InteractiveMentionStickerItem
import tv.twitch.android.shared.stories.interactive.text.InteractiveTextItem

/*
 * Notifies of information on the text editor
 */
sealed class CreatorBriefTextEditorEvent {
    object TextEditorShown : CreatorBriefTextEditorEvent()
    object TextEditorHidden : CreatorBriefTextEditorEvent()
    data class NewTextSubmitted(val interactiveTextItem: InteractiveTextItem) : CreatorBriefTextEditorEvent()
    data class NewMentionsStickerSubmitted(val mentionsSticker: InteractiveMentionStickerItem) :
        CreatorBriefTextEditorEvent()
}
