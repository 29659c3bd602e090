/*
 * Adapts the clip editor's retry callback by passing the clip id unchanged to the presenter's
 * createClip.
 */
package tv.twitch.android.feature.theatre.common

import tv.twitch.android.feature.clip.editor.editor_panel.ClipEditorPanelPresenter

internal class PlayerCoordinatorCreateClipListener(private val presenter: PlayerCoordinatorPresenter) : ClipEditorPanelPresenter.CreateClipListener {
    override fun onRetryCreateClip(clipId: Long) {
        presenter.createClip(clipId)
    }
}
