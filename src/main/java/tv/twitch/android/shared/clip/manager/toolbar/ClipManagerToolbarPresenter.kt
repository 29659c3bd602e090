/*
 * Builds the clip manager toolbar. Its view is inflated through a factory, and on attach the
 * download, delete and share button presenters are placed into the toolbar's three containers. The
 * presenter registers with that factory when it is constructed, and show() asks the factory to
 * inflate. The delete button appears only for clips without a parent clip; otherwise its slot is
 * hidden.
 */
package tv.twitch.android.shared.clip.manager.toolbar

import android.view.View
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.clip.manager.actions.delete.DeleteClipButtonPresenter
import tv.twitch.android.shared.clip.manager.actions.download.DownloadClipButtonPresenter
import tv.twitch.android.shared.clip.manager.actions.share.ShareClipButtonPresenter

class ClipManagerToolbarPresenter @Inject constructor(
    private val deleteClipButtonPresenter: DeleteClipButtonPresenter,
    private val downloadClipButtonPresenter: DownloadClipButtonPresenter,
    private val shareClipButtonPresenter: ShareClipButtonPresenter,
    private val viewFactory: ClipManagerToolbarViewDelegateFactory,
    private val clipModel: ClipModel
) : RxPresenter<PresenterState, ClipManagerToolbarViewDelegate>() {

    init {
        // Runs once at construction, before show() can inflate the view through this same factory.
        registerWithContainer(viewFactory)
        // Forwards this presenter's lifecycle events to the download and share button presenters.
        registerSubPresentersForLifecycleEvents(downloadClipButtonPresenter, shareClipButtonPresenter)
    }

    fun show() {
        viewFactory.inflate()
    }

    override fun attach(viewDelegate: ClipManagerToolbarViewDelegate) {
        super.attach(viewDelegate)
        // Each button presenter is given its container and then shown, in the order download,
        // delete, share. The delete step may hide its container instead.
        attachDownloadButton(viewDelegate.downloadButtonContainer)
        attachDeleteButton(viewDelegate.deleteButtonContainer, viewDelegate)
        attachShareButton(viewDelegate.shareButtonContainer)
    }

    private fun attachDeleteButton(container: ViewDelegateContainer, delegate: ClipManagerToolbarViewDelegate) {
        // Clips with a parent clip get no delete button
        if (clipModel.parentClipId != null) {
            // GONE removes the slot from layout, so the toolbar leaves no space for it. The delete
            // presenter then gets no container and is never shown.
            delegate.deleteButtonContainer.viewGroup.visibility = View.GONE
        } else {
            // The container is set before show(), the same as in the download and share steps
            // below.
            deleteClipButtonPresenter.setViewDelegateContainer(container)
            deleteClipButtonPresenter.show()
        }
    }

    private fun attachDownloadButton(container: ViewDelegateContainer) {
        downloadClipButtonPresenter.setViewDelegateContainer(container)
        downloadClipButtonPresenter.show()
    }

    private fun attachShareButton(container: ViewDelegateContainer) {
        shareClipButtonPresenter.setViewDelegateContainer(container)
        shareClipButtonPresenter.show()
    }
}
