/*
 * Drives a clip share menu with two choices: open the stories composer for the clip, or download
 * the clip video and pass the file to the system share sheet. Each view click enters the state
 * machine as an event, and the updater turns it into an action that the action handler runs. While
 * a download runs, start and completion events switch a loading flag that the view renders, and
 * tracking calls carry a timer id from start to end. Completed shares reported for this clip's
 * slug are tracked while the view stays attached.
 */
package tv.twitch.android.shared.share.clip.menu

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.creator.content.tracking.ClipManagerTracker
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipAssetType
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.routing.routers.StoriesComposerRouter
import tv.twitch.android.shared.mediadownloader.CachedMediaDownloader
import tv.twitch.android.shared.share.panel.ShareLocation
import tv.twitch.android.shared.share.panel.ShareRepository
import tv.twitch.android.shared.share.panel.ShareUtil
import tv.twitch.android.shared.share.panel.tracking.ClipMobileShareTracker
import tv.twitch.android.util.ToastUtil

class ShareClipMenuPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val downloader: CachedMediaDownloader,
    private val shareRepository: ShareRepository,
    private val shareUtil: ShareUtil,
    private val toastUtil: ToastUtil,
    private val clipModel: ClipModel,
    private val clipAsset: ClipAsset,
    private val tracker: ClipMobileShareTracker,
    private val clipManagerTracker: ClipManagerTracker,
    private val storiesComposerRouter: StoriesComposerRouter,
    @Named("clipDownloadUrl") private val downloadUrl: String?,
    @Named("screenName") private val screenName: String,
    storiesExperiment: StoriesExperiment,
) : RxPresenter<ShareClipMenuPresenter.State, ShareClipMenuViewDelegate>() {

    sealed class Event : StateUpdateEvent {
        sealed class View : Event(), ViewDelegateEvent {
            object ShareToStoriesClicked : View()
            object ExternalShareClicked : View()
        }

        object ClipDownloadStarted : Event()
        object ClipDownloadCompleted : Event()
    }

    sealed class Action : PresenterAction {
        object ShowStoriesComposer : Action()
        object PrepareExternalShare : Action()
    }

    /**
     * The updater never changes showStoryOption after it is set at construction; showLoading is
     * the only field that events change.
     */
    data class State(
        val showLoading: Boolean = false,
        val showStoryOption: Boolean = false,
    ) : PresenterState, ViewDelegateState

    /**
     * Click events change no state and only yield an action, so their side effects run from the
     * action handler, not the updater.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State(
            // Source clips can always go to stories; edited ones only when the experiment allows it
            showStoryOption = clipAsset.type == ClipAssetType.Source || storiesExperiment.storiesEditedClipsEnabled(),
        ),
        actionHandler = { action ->
            when (action) {
                Action.ShowStoriesComposer -> showStoriesComposer()
                Action.PrepareExternalShare -> handleExternalShareClick()
            }
        },
        stateUpdater = { state, event ->
            when (event) {
                Event.ClipDownloadStarted -> state.copy(showLoading = true).noAction()
                Event.ClipDownloadCompleted -> state.copy(showLoading = false).noAction()
                Event.View.ExternalShareClicked -> state + Action.PrepareExternalShare
                Event.View.ShareToStoriesClicked -> state + Action.ShowStoriesComposer
            }
        },
    )

    init {
        registerStateMachine(stateMachine)

        renderViewOnStateChange()

        // Every view event goes unchanged into the state machine, so clicks reach the updater as
        // Event.View values.
        directSubscribe(viewEventObserver()) { stateMachine.pushEvent(it) }

        observeShareCompletions()
    }

    /**
     * Success opens the share sheet with the downloaded file's Uri and Error shows a toast; any
     * other result type is ignored.
     */
    private fun handleDownloadResult(result: CachedMediaDownloader.Result) {
        if (result is CachedMediaDownloader.Result.Success) {
            launchShareSheet(result.fileUri)
        } else if (result is CachedMediaDownloader.Result.Error) {
            handleShareError()
        }
    }

    private fun handleExternalShareClick() {
        // timerId starts empty and is set when the download is subscribed, so onLoadEnd receives
        // the id returned by the load-initiated tracking call.
        var timerId = ""

        val download = downloader.requestDownloadFromUrl(downloadUrl)
            .doOnSubscribe { timerId = onLoadStart() }
        // onLoadEnd runs before the result is handled, so the loading flag clears on both success
        // and error.
        directSubscribe(download) { result ->
            onLoadEnd(timerId)
            handleDownloadResult(result)
        }
    }

    private fun handleShareError() {
        toastUtil.showToast(R.string.share_error)
    }

    private fun launchShareSheet(uri: Uri) {
        shareUtil.shareClipVideo(activity, clipModel, uri, ShareLocation.PLAYER)
    }

    /**
     * The slug filter keeps shares of other content out of this tracker, and the subscription is
     * disposed when the view detaches.
     */
    private fun observeShareCompletions() {
        directSubscribe(
            shareRepository.observeCompletedShares()
                .filter { it.contentId == clipModel.clipSlugId },
            DisposeOn.VIEW_DETACHED,
        ) { onShareComplete(it.sharePlatform) }
    }

    /**
     * Runs on subscription: it shows loading, records a share attempt and returns the timer id
     * from the load-initiated tracking event.
     */
    private fun onLoadStart(): String {
        stateMachine.pushEvent(Event.ClipDownloadStarted)
        clipManagerTracker.trackShareClip()
        return tracker.trackMobileShareLoadInitiated(ClipMobileShareTracker.ClipShareContentType.Video)
    }

    /**
     * Ends the load tracking for the timer id that onLoadStart produced, then hides the loading
     * indicator.
     */
    private fun onLoadEnd(timerId: String) {
        tracker.trackMobileShareLoad(timerId, ClipMobileShareTracker.ClipShareContentType.Video)
        stateMachine.pushEvent(Event.ClipDownloadCompleted)
    }

    private fun onShareComplete(sharePlatform: String) {
        tracker.trackMobileShareSend(ClipMobileShareTracker.ClipShareContentType.Video, sharePlatform)
    }

    private fun showStoriesComposer() {
        storiesComposerRouter.showComposer(activity, clipModel, clipAsset, screenName)
    }
}
