/*
 * Drives the video trimmer overlay in the stories composer and turns its apply, cancel and
 * play/pause taps into updates on shared repositories. At construction it listens for
 * StartVideoTrimming requests and records the video being edited and the composition to restore.
 * Each attached view adds listeners for view events and playback state, and both end when the view
 * detaches. Applying writes a trimmed Camera composition, signals FinishVideoTrimming, requests
 * playback and may delete the old composition's file. Cancelling restores the view model's saved
 * state, signals finish and pushes the old composition back.
 */
package tv.twitch.android.shared.stories.video.trimmer

import android.net.Uri
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.briefs.data.models.CameraResult
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.data.models.StoriesComposerPlaybackRequestEvent
import tv.twitch.android.shared.creator.briefs.data.models.StoriesComposerPlaybackState
import tv.twitch.android.shared.creator.briefs.data.models.VideoTrimmingInfo
import tv.twitch.android.shared.stories.video.trimmer.data.VideoTrimmerStartRequests
import tv.twitch.android.shared.stories.video.trimmer.tracking.StoriesVideoTrimmerTracker
import tv.twitch.android.shared.stories.video.trimmer.ui.viewmodels.VideoTrimmerViewModel

class StoriesVideoTrimmerEditorOverlayPresenter @Inject constructor(
    private val backPressManager: BackPressManager,
    private val viewFactory: StoriesVideoTrimmerEditorOverlayViewDelegateFactory,
    private val trimmerViewModel: VideoTrimmerViewModel,
    private val compositionTypeRepository: StateObserverRepository<CreatorBriefCompositionType>,
    private val videoTrimmerStartRequestsRepository: StateObserverRepository<VideoTrimmerStartRequests>,
    private val playbackRequestEventDispatcher: SharedEventDispatcher<StoriesComposerPlaybackRequestEvent>,
    private val playbackStateRepository: StateObserverRepository<StoriesComposerPlaybackState>,
    private val videoTrimmerTracker: StoriesVideoTrimmerTracker,
) : RxPresenter<StoriesVideoTrimmerEditorOverlayPresenter.State, StoriesVideoTrimmerEditorOverlayViewDelegate>() {

    /**
     * The defaults are an empty-Uri gallery video with a 0 to 0 trim and the default composition
     * type, kept until a StartVideoTrimming request arrives.
     */
    data class State(
        val isPlaying: Boolean = false,
        val editingVideo: CameraResult.Video = CameraResult.Video(
            Uri.EMPTY,
            CameraResult.Video.VideoSourceType.Gallery,
            videoTrimmingInfo = VideoTrimmingInfo(0L, 0L)
        ),
        val restoredCompositionType: CreatorBriefCompositionType = CreatorBriefCompositionType.defaultType
    ) : PresenterState, ViewDelegateState

    /**
     * A synchronous copy of the last pushed state, read by the tap handlers and used as the base
     * for every copy-update.
     */
    private var currentState = State()

    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()
        // This subscription is made once at construction, not per attach, so start requests are
        // recorded even while no view is attached.
        observeCompositionType()
    }

    fun hide() {
        viewFactory.detach()
    }

    fun show() {
        viewFactory.inflate()
    }

    override fun onViewDetached() {
        // Back handling is removed here, so a back press no longer calls cancelTrim once the view
        // is gone.
        backPressManager.disableBackPressFor(this)
        super.onViewDetached()
    }

    override fun attach(viewDelegate: StoriesVideoTrimmerEditorOverlayViewDelegate) {
        super.attach(viewDelegate)
        // While a view is attached, a back press behaves exactly like tapping cancel.
        backPressManager.enableBackPressFor(this) {
            cancelTrim()
        }

        // These subscriptions are recreated on every attach and disposed on detach, so they don't
        // accumulate across repeated show and hide.
        observeViewEvents()
        observePlaybackState()
    }

    override fun pushState(state: State) {
        super.pushState(state)
        // Every state change passes through here. Because each handler copies currentState, a
        // field set by one subscription is kept when another subscription pushes.
        currentState = state
    }

    private fun observeCompositionType() {
        // Only StartVideoTrimming requests pass this filter; FinishVideoTrimming and any other
        // request type are ignored.
        val trimmingStateFlowable: Flowable<VideoTrimmerStartRequests.StartVideoTrimming> =
            videoTrimmerStartRequestsRepository.dataObserver()
                .ofType(VideoTrimmerStartRequests.StartVideoTrimming::class.java)

        directSubscribe(
            flowable = trimmingStateFlowable
        ) { trimmerState ->
            pushState(
                currentState.copy(
                    editingVideo = trimmerState.editingVideo,
                    restoredCompositionType = trimmerState.revertingCompositionType
                )
            )
        }
    }

    private fun observePlaybackState() {
        // Mirrors the composer's reported playback state into isPlaying, which togglePlayPause
        // reads.
        directSubscribe(
            flowable = playbackStateRepository.dataObserver(),
            disposeOn = DisposeOn.VIEW_DETACHED
        ) { playbackState ->
            pushState(
                currentState.copy(
                    isPlaying = playbackState.isPlaying,
                )
            )
        }
    }

    private fun observeViewEvents() {
        directSubscribe(viewEventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                StoriesVideoTrimmerEditorOverlayViewDelegate.ViewEvent.ApplyTrimTapped -> applyTrim()
                StoriesVideoTrimmerEditorOverlayViewDelegate.ViewEvent.CancelTrimTapped -> cancelTrim()
                StoriesVideoTrimmerEditorOverlayViewDelegate.ViewEvent.TogglePlayPauseTapped -> togglePlayPause()
            }
        }
    }

    private fun applyTrim() {
        trimmerViewModel.saveTrimmerState()

        // Track the trim edit, if any changes made
        trackEditTrimInteraction()

        compositionTypeRepository.pushUpdate(getTrimmedVideoCompositionType())

        // Send finish event after setting composition
        videoTrimmerStartRequestsRepository.pushUpdate(VideoTrimmerStartRequests.FinishVideoTrimming)

        // Reset playStates when trimmer is dismissed
        playbackRequestEventDispatcher.pushUpdate(StoriesComposerPlaybackRequestEvent.PlayRequested)

        // Delete the restored composition's file unless it is the file of the video being edited
        deleteRestoringCompositionFile()
    }

    private fun cancelTrim() {
        // Nothing is deleted and no play request is sent on cancel. The composition pushed back is
        // the one recorded from the StartVideoTrimming request.
        trimmerViewModel.restoreSavedTrimmerState()

        // Send finish event, then restore the previous composition
        videoTrimmerStartRequestsRepository.pushUpdate(VideoTrimmerStartRequests.FinishVideoTrimming)
        compositionTypeRepository.pushUpdate(currentState.restoredCompositionType)
    }

    /**
     * Only a Camera composition is deleted here. If its cameraResult has the same fileUri as the
     * edited video, that file now backs the trimmed composition and is kept. A null cameraResult
     * compares unequal, so its file deletion is requested.
     */
    private fun deleteRestoringCompositionFile() {
        (currentState.restoredCompositionType as? CreatorBriefCompositionType.Camera)?.let { compositionType ->
            if (compositionType.cameraResult?.fileUri != currentState.editingVideo.fileUri) {
                compositionType.deleteFile()
            }
        }
    }

    private fun togglePlayPause() {
        // Which event is sent depends on the last state reported by the repository, not on a local
        // flag. For example, isPlaying true sends PauseRequested, and the flag flips only when a
        // new playback state arrives.
        val event = if (currentState.isPlaying)
            StoriesComposerPlaybackRequestEvent.PauseRequested
        else
            StoriesComposerPlaybackRequestEvent.PlayRequested
        playbackRequestEventDispatcher.pushUpdate(event)
    }

    private fun getTrimmedVideoCompositionType(): CreatorBriefCompositionType.Camera {
        // Keeps the edited video's uri and source type and replaces only its trim range. For
        // example, a selection of 2000 to 8000 ms gives VideoTrimmingInfo(2000, 8000).
        return CreatorBriefCompositionType.Camera(
            currentState.editingVideo.copy(
                videoTrimmingInfo = VideoTrimmingInfo(
                    startTimeMs = trimmerViewModel.trimmerState.value.selectedStartTimeMs,
                    endTimeMS = trimmerViewModel.trimmerState.value.selectedEndTimeMs
                )
            )
        )
    }

    private fun trackEditTrimInteraction() {
        // The interaction is tracked only when the start or end time changed. For example, an
        // original range of 0 to 15000 with a selection of 0 to 12000 differs at the end, so it is
        // tracked; an unchanged range is not.
        if (trimmerViewModel.trimmerState.value.selectedStartTimeMs !=
            currentState.editingVideo.videoTrimmingInfo.startTimeMs ||
            trimmerViewModel.trimmerState.value.selectedEndTimeMs !=
            currentState.editingVideo.videoTrimmingInfo.endTimeMS
        ) {
            videoTrimmerTracker.trackTrimEditInteraction()
        }
    }
}
