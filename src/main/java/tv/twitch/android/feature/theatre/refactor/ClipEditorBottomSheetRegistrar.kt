/*
 * Registers a clip editor panel presenter with the theatre view's bottom sheet view delegate.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.feature.clip.editor.editor_panel.ClipEditorPanelPresenter

internal object ClipEditorBottomSheetRegistrar :
    Function2<ClipEditorPanelPresenter, TheatreViewCoordinatorViewDelegate, Unit> {
    override fun invoke(presenter: ClipEditorPanelPresenter, view: TheatreViewCoordinatorViewDelegate) {
        // The share panel and stream settings registrars register with this same
        // bottomSheetViewDelegate.
        presenter.registerBottomSheet(view.bottomSheetViewDelegate)
    }
}
