/*
 * Runs a share menu for downloadable media. View clicks reach a state machine, which turns each
 * click into an action and runs it. External share first downloads the media file, with loading
 * events on both sides of the download, then opens the system share sheet or shows an error toast.
 * Copy link and stories end by calling the optional dismiss listener. Completed shares for this
 * content id are passed to the wrapper for tracking.
 */
package tv.twitch.android.shared.share.downloadable.menu

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.CopyToClipboardHelper
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R
import tv.twitch.android.routing.routers.StoriesComposerRouter
import tv.twitch.android.shared.mediadownloader.CachedMediaDownloader
import tv.twitch.android.shared.share.downloadable.menu.shareable.ShareableDownloadWrapper
import tv.twitch.android.shared.share.panel.ShareRepository
import tv.twitch.android.util.ToastUtil

class ShareDownloadableMenuPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val downloader: CachedMediaDownloader,
    private val shareRepository: ShareRepository,
    private val toastUtil: ToastUtil,
    private val shareableDownloadWrapper: ShareableDownloadWrapper,
    private val storiesComposerRouter: StoriesComposerRouter,
    private val copyToClipboardHelper: CopyToClipboardHelper,
    @Named("screenName") private val screenName: String,
) : RxPresenter<ShareableDownloadMenuState, ShareDownloadableMenuViewDelegate>() {

    sealed class Event : StateUpdateEvent {
        sealed class View : Event(), ViewDelegateEvent {
            object ShareToStoriesClicked : View()
            object ExternalShareClicked : View()
            object CopyLinkClicked : View()
        }
        object DownloadStarted : Event()
        object DownloadCompleted : Event()
    }

    sealed class Action : PresenterAction {
        object ShowStoriesComposer : Action()
        object PrepareExternalShare : Action()
        object CopyLink : Action()
    }

    /**
     * The host sets this through setDismissListener, and null means nothing extra happens. Only
     * the copy-link and stories paths invoke it; the external share path never does.
     */
    private var dismissListener: (() -> Unit)? = null

    /**
     * The first state comes from the wrapper. Download events only flip showLoading and queue
     * nothing. Each click event keeps the state unchanged and queues the action of the same kind
     * for actionHandler.
     */
    private val stateMachine: StateMachine<ShareableDownloadMenuState, Event, Action> =
        StateMachine(
            initialState = shareableDownloadWrapper.menuState(),
            actionHandler = { action ->
                when (action) {
                    Action.PrepareExternalShare -> handleExternalShareClick()
                    Action.ShowStoriesComposer -> showStoriesComposer()
                    Action.CopyLink -> copySharableLink()
                }
            },
            stateUpdater = { state, event ->
                when (event) {
                    Event.DownloadStarted -> state.copy(showLoading = true).noAction()
                    Event.DownloadCompleted -> state.copy(showLoading = false).noAction()
                    Event.View.ExternalShareClicked -> state + Action.PrepareExternalShare
                    Event.View.ShareToStoriesClicked -> state + Action.ShowStoriesComposer
                    Event.View.CopyLinkClicked -> state + Action.CopyLink
                }
            },
        )

    /**
     * The state machine is registered and tied to rendering before any view event is forwarded to
     * it.
     */
    init {
        registerStateMachine(stateMachine)
        renderViewOnStateChange()

        // Every view event goes into the state machine unchanged, and stateUpdater maps each of
        // the three clicks to its action.
        viewEventObserver().directSubscribe { stateMachine.pushEvent(it) }
        observeShareCompletions()
    }

    fun setDismissListener(dismissListener: (() -> Unit)?) {
        this.dismissListener = dismissListener
    }

    private fun copySharableLink() {
        copyToClipboardHelper.copyTextToClipboard(shareableDownloadWrapper.shareableLink())
        toastUtil.showToast(R.string.copied_to_clipboard_toast)
        dismissListener?.invoke()
    }

    private fun handleDownloadResult(
        result: CachedMediaDownloader.Result,
    ) {
        when (result) {
            is CachedMediaDownloader.Result.Success -> showShareSheet(result.fileUri)
            is CachedMediaDownloader.Result.Error -> handleShareError()
        }
    }

    private fun handleExternalShareClick() {

        // This holds the id that trackLoadStart returns at subscription time, so trackLoadEnd
        // later receives the same id. It stays empty only until doOnSubscribe runs.
        var timerId = ""
        downloader
            .requestDownloadFromUrl(shareableDownloadWrapper.downloadUrl())
            .doOnSubscribe { timerId = onLoadStart() }
            .directSubscribe {
                // Loading ends before the result is handled, so the spinner hides and the load is
                // tracked on success and on error alike.
                onLoadEnd(timerId)
                handleDownloadResult(it)
            }
    }

    private fun handleShareError() {
        toastUtil.showToast(R.string.share_error)
    }

    /**
     * Shares with a null contentId are dropped, and so are shares for other content. The
     * subscription is disposed when the view detaches.
     */
    private fun observeShareCompletions() {
        shareRepository.observeCompletedShares()
            .filter { it.contentId != null && it.contentId == shareableDownloadWrapper.getContentId() }
            .directSubscribe(DisposeOn.VIEW_DETACHED) {
                onShareComplete(it.sharePlatform)
            }
    }

    private fun showStoriesComposer() {
        // Before routing, the stories arguments get a "medium" entry set to the injected screen
        // name.
        storiesComposerRouter.showComposerWithArgs(activity, shareableDownloadWrapper.storiesArgs().apply {
            putString("medium", screenName)
        })
        dismissListener?.invoke()
    }

    /**
     * This pushes DownloadStarted so the view shows loading, then returns the wrapper's timer id
     * for onLoadEnd.
     */
    fun onLoadStart(): String {
        stateMachine.pushEvent(Event.DownloadStarted)
        return shareableDownloadWrapper.trackLoadStart()
    }

    fun onLoadEnd(timerId: String) {
        stateMachine.pushEvent(Event.DownloadCompleted)
        shareableDownloadWrapper.trackLoadEnd(timerId)
    }

    fun onShareComplete(sharePlatform: String) {
        shareableDownloadWrapper.trackShareComplete(sharePlatform)
    }

    fun showShareSheet(fileUri: Uri) {
        shareableDownloadWrapper.showExternalShareSheet(fileUri)
    }
}
