/*
 * Reads a clip editor panel presenter's shouldPopout value and returns it as it is.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.feature.clip.editor.editor_panel.ClipEditorPanelPresenter

internal object ShouldPopoutSelector : Function1<ClipEditorPanelPresenter, Boolean?> {
    /**
     * The result is nullable, so callers must handle null separately from false.
     */
    override fun invoke(presenter: ClipEditorPanelPresenter): Boolean? = presenter.shouldPopout
}
