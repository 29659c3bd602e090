/*
 * Models text-editor requests: one opens a fresh editor at a screen point, and the other reopens
 * an existing InteractiveTextItem for editing.
 */
package tv.twitch.android.shared.creator.briefs.data.models

import android.graphics.PointF
import tv.twitch.android.shared.stories.interactive.text.InteractiveTextItem

/*
 * Requests an action on the text editor
 */
sealed class CreatorBriefTextEditorRequest {
    data class RequestNewTextEditor(val location: PointF) : CreatorBriefTextEditorRequest()
    data class RequestEditTextEditor(val interactiveText: InteractiveTextItem) : CreatorBriefTextEditorRequest()
}
