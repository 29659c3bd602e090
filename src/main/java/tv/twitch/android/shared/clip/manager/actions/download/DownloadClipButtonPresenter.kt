/*
 * Drives a clip download button. A click from the view delegate sets isLoading to true and asks
 * the downloader to fetch downloadUrl. A separate subscription to the downloads repository clears
 * the spinner and shows a toast when a completed download with that same url arrives. A missing
 * url, or a downloader result other than Success, clears the spinner at once. Tracking calls
 * happen only when a screen name was injected, because the tracking model is built from it.
 */
package tv.twitch.android.shared.clip.manager.actions.download

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.mediadownloader.DownloadModel
import tv.twitch.android.shared.mediadownloader.DownloadResult
import tv.twitch.android.shared.mediadownloader.MediaDownloaderPresenter
import tv.twitch.android.shared.mediadownloader.MediaDownloadsRepository
import tv.twitch.android.shared.mediadownloader.tracking.DownloadTracker
import tv.twitch.android.shared.mediadownloader.tracking.DownloadTrackingModel
import tv.twitch.android.util.ToastUtil

class DownloadClipButtonPresenter @Inject constructor(
    clipModel: ClipModel,
    private val downloader: MediaDownloaderPresenter,
    private val downloadsRepository: MediaDownloadsRepository,
    private val downloadTracker: DownloadTracker,
    @Named("DownloadUrl") private val downloadUrl: String?,
    @Named("ScreenName") private val screenName: String?,
    private val toastUtil: ToastUtil,
    private val viewFactory: DownloadClipButtonViewDelegateFactory,
) : RxPresenter<DownloadClipButtonPresenter.State, DownloadClipButtonViewDelegate>() {

    /**
     * isLoading is true from a click until a completed download whose url matches downloadUrl
     * arrives, the download fails or is refused, or the url is missing.
     */
    data class State(val isLoading: Boolean) : PresenterState, ViewDelegateState

    private val trackingId = clipModel.clipTrackingId

    /**
     * Stays null when screenName is null, and every tracking call below is then skipped.
     */
    private var trackingModel: DownloadTrackingModel? = null

    init {
        setupTrackingModel(clipModel)

        registerWithContainer(viewFactory)
        // Forwards this presenter's lifecycle events to the downloader as well.
        registerSubPresentersForLifecycleEvents(downloader)

        renderViewOnStateChange()
        observeCompletedDownloads()
        observeDownloadClicked()

        // The initial non-loading state is pushed last, after rendering and both subscriptions are
        // wired.
        pushState(State(isLoading = false))
    }

    fun show() {
        viewFactory.inflate()
    }

    /**
     * A null url is handled as an error, which clears the spinner and tracks Failure. On Success
     * the spinner is left on until the repository reports the matching completed download.
     */
    private fun downloadClip() {
        downloadUrl?.let { url ->
            trackingModel?.let { downloadTracker.trackDownloadRequested(it) }

            downloader.requestDownload(downloadUrl = url, onDownloadResult = { result ->
                if (result != DownloadResult.Success) {
                    pushState(State(isLoading = false))
                }
                trackingModel?.let {
                    // Completion is tracked here; on success the spinner is cleared by
                    // handleDownloadComplete.
                    downloadTracker.trackDownloadComplete(it, result)
                }
            })
        } ?: run {
            handleDownloadError()
        }
    }

    private fun handleDownloadComplete(model: DownloadModel) {
        // Completions for any other url are ignored, so the spinner and toast react only to this
        // button's download.
        if (model.url == downloadUrl) {
            toastUtil.showToast(R.string.clip_download_complete)
            pushState(State(isLoading = false))
        }
    }

    private fun handleDownloadError() {
        pushState(State(isLoading = false))
        trackingModel?.let { downloadTracker.trackDownloadComplete(it, DownloadResult.Failure) }
    }

    private fun observeCompletedDownloads() {
        // distinctUntilChanged drops an equal model emitted twice in a row, so one completion does
        // not toast twice. The subscription is disposed when the view detaches.
        downloadsRepository.observeCompletedDownloads()
            .distinctUntilChanged()
            .directSubscribe(DisposeOn.VIEW_DETACHED) { model ->
                handleDownloadComplete(model)
            }
    }

    private fun observeDownloadClicked() {
        // The loading state is pushed in doOnNext before downloadClip runs, so any later isLoading
        // = false from a result or an error always lands after it.
        viewEventObserver()
            .ofType(DownloadClipButtonViewDelegate.ViewEvent.DownloadClicked::class.java)
            .doOnNext { pushState(State(isLoading = true)) }
            .directSubscribe { downloadClip() }
    }

    /**
     * With parentClipId "a" and clipSlugId "b", slug is "a" and editedClipId is "b". With no
     * parent, slug is "b" and editedClipId is null.
     */
    private fun setupTrackingModel(model: ClipModel) {
        trackingModel = screenName?.let { screen ->
            DownloadTrackingModel(
                type = "clip",
                location = screen,
                clipId = trackingId,
                slug = model.parentClipId ?: model.clipSlugId,
                editedClipId = model.clipSlugId.takeIf { model.parentClipId != null },
            )
        }
    }
}
