/*
 * Shows a delete button for a single clip and, once the user confirms in a dialog, pushes a
 * DeleteClip request with that clip's slug id to the shared clip manager request updater.
 * Construction registers the view factory with the presenter's container and starts observing
 * clicks; show() then inflates the button. Clicks flow from view events to the confirmation dialog
 * and on to requestDelete.
 */
package tv.twitch.android.shared.clip.manager.actions.delete

import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.clip.manager.pub.ClipManagerRequest

class DeleteClipButtonPresenter @Inject constructor(
    private val clipModel: ClipModel,
    private val dialogFactory: DeleteClipConfirmationDialogFactory,
    private val requestUpdater: DataUpdater<ClipManagerRequest>,
    private val viewFactory: DeleteClipButtonViewDelegateFactory
) : RxPresenter<PresenterState, DeleteClipButtonViewDelegate>() {

    init {
        registerWithContainer(viewFactory)
        observeDeleteClicked()
    }

    fun show() {
        viewFactory.inflate()
    }

    private fun observeDeleteClicked() {

        // One dialog is built up front and shown again on each click.
        val dialog = dialogFactory.createDialog()

        viewEventObserver()
            .ofType(DeleteClipButtonViewDelegate.ViewEvent.DeleteClicked::class.java)
            .doOnNext { dialog.show() }
            .switchMap { dialogFactory.observeDialogConfirmed() }
            .directSubscribe(onNext = { requestDelete() })
    }

    private fun requestDelete() {
        requestUpdater.pushUpdate(ClipManagerRequest.DeleteClip(clipModel.clipSlugId))
    }
}
