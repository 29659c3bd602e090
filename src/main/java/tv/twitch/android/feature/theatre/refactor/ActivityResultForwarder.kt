/*
 * Forwards one stored activity result to a clip editor panel presenter when invoked.
 */
package tv.twitch.android.feature.theatre.refactor

import android.content.Intent
import tv.twitch.android.feature.clip.editor.editor_panel.ClipEditorPanelPresenter

internal class ActivityResultForwarder(
    private val requestCode: Int,
    private val resultCode: Int,
    private val data: Intent?,
) : Function1<ClipEditorPanelPresenter, Unit> {
    override fun invoke(presenter: ClipEditorPanelPresenter) {
        // All three values are passed through exactly as captured, including a null data intent.
        presenter.onActivityResult(requestCode, resultCode, data)
    }
}
