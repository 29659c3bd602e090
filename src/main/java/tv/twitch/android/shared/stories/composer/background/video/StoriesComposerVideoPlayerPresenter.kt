/*
 * Plays the bound video behind the stories composer by driving a wrapped interactive video player
 * presenter, and keeps a view State (file, thumbnail, fill and loading flags) alongside it.
 * Callers bind through bindVideo or bindReshareVideo, which always push a new State but reopen the
 * MP4 only when the URI differs from the last bound one; show and hide inflate or detach the view.
 * Each attach wires the player view, the trimmer's seek callback and subscriptions that mirror
 * player state into the shared playback repository, answer play and pause requests, and loop
 * playback inside the trimmer's selected range. When the PMZ experiment is on, an interactive base
 * video item follows the player container's size and is published through the base layer updater.
 */
package tv.twitch.android.shared.stories.composer.background.video

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import com.bumptech.glide.request.RequestListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.player.VideoRequestPlayerType
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.creator.briefs.data.models.CameraResult
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.StoriesComposerPlaybackRequestEvent
import tv.twitch.android.shared.creator.briefs.data.models.StoriesComposerPlaybackState
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.stories.composer.background.interactivevideo.StoriesComposerInteractiveBaseVideoItem
import tv.twitch.android.shared.stories.composer.background.interactivevideo.StoriesComposerInteractivePlayerViewDelegate
import tv.twitch.android.shared.stories.composer.background.interactivevideo.StoriesComposerInteractiveVideoPlayerPresenter
import tv.twitch.android.shared.stories.interactive.InteractiveBaseLayer
import tv.twitch.android.shared.stories.video.trimmer.ui.viewmodels.VideoTrimmerViewModel
import tv.twitch.android.util.Optional
import tv.twitch.android.util.toOptional

/**
 * The injected player factory is used only once, to build the wrapped player presenter.
 */
class StoriesComposerVideoPlayerPresenter @Inject constructor(
    private val context: Context,
    private val viewFactory: StoriesComposerVideoPlayerViewDelegateFactory,
    private val storiesComposerPlaybackStateRepository: StateObserverRepository<StoriesComposerPlaybackState>,
    private val storiesComposerPlaybackRequestEventDispatcher: SharedEventDispatcher<StoriesComposerPlaybackRequestEvent>,
    private val trimmerViewModel: VideoTrimmerViewModel,
    private val interactiveBaseLayerUpdater: DataUpdater<Optional<InteractiveBaseLayer>>,
    private val storiesExperiment: StoriesExperiment,
    staticPlayerPresenterFactory: StoriesComposerInteractiveVideoPlayerPresenter.Factory,
) : RxPresenter<StoriesComposerVideoPlayerPresenter.State, StoriesComposerVideoPlayerViewDelegate>() {

    /**
     * Mirrors the last State given to pushState; null before the first bind and after hide, so the
     * next bind of any URI counts as new and reopens the player.
     */
    private var currentState: State? = null
    /**
     * Set in attach only when PMZ is enabled and the player view delegate is interactive, and
     * cleared on view detach; while null, binds skip base layer updates and size changes are
     * dropped.
     */
    private var interactiveBaseVideoItem: StoriesComposerInteractiveBaseVideoItem? = null

    /**
     * Width and height are the container's new size; the deltas are signed differences from the
     * previous size, e.g. 1080x1920 to 1080x1700 gives xDelta 0 and yDelta -220.
     */
    data class ViewSizeChange(val newWidth: Int, val newHeight: Int, val xDelta: Int, val yDelta: Int)

    private val staticPlayerPresenter: StoriesComposerInteractiveVideoPlayerPresenter =
        staticPlayerPresenterFactory.createStoriesComposerInteractiveVideoPlayerPresenter(
            VideoRequestPlayerType.CREATOR_STORIES,
        )

    init {
        registerWithContainer(viewFactory)
        /**
         * Registering the wrapped presenter as a sub-presenter passes this presenter's lifecycle
         * events on to it.
         */
        registerSubPresentersForLifecycleEvents(staticPlayerPresenter)

        renderViewOnStateChange()
    }

    fun bindReshareVideo(fileUri: Uri, story: CreatorBrief) {
        // The player is only reloaded when the file differs from the one currently shown
        val isNewVideo = currentState?.fileUri != fileUri
        // A rebind of the same file pushes isLoading false, because the player keeps running and
        // no new Playing state would come to clear a true flag.
        pushState(
            State(
                fileUri = fileUri,
                thumbnail = null,
                isFilled = true,
                isLoading = isNewVideo,
                blurBackgroundRequestListener = null,
                pmzEnabled = storiesExperiment.storiesVideoPMZEnabled(),
            ),
        )

        // Reshared stories always play with sound, whatever the previous video's mute setting was.
        staticPlayerPresenter.setMuted(false)

        if (isNewVideo) {
            // The base item gets the new story before the player opens, and is republished so
            // layer consumers see the updated item.
            interactiveBaseVideoItem?.let {
                it.setStory(fileUri, story)
                interactiveBaseLayerUpdater.pushUpdate(interactiveBaseVideoItem.toOptional())
            }
            staticPlayerPresenter.open(fileUri, TwitchPlayer.UrlSourceType.MP4)
            staticPlayerPresenter.start()
        }
    }

    /**
     * Unlike bindReshareVideo, this takes the thumbnail, fill mode and mute flag from the camera
     * result and passes the Glide listener on for the blurred background.
     */
    fun bindVideo(video: CameraResult.Video, glideRequestListener: RequestListener<Drawable>?) {
        val isNewVideo = currentState?.fileUri != video.fileUri
        pushState(
            State(
                fileUri = video.fileUri,
                thumbnail = video.getThumbnail(context),
                isFilled = video.isFilled,
                isLoading = isNewVideo,
                blurBackgroundRequestListener = glideRequestListener,
                pmzEnabled = storiesExperiment.storiesVideoPMZEnabled(),
            ),
        )

        // Mute is applied on every bind, so changing it on the same file takes effect without
        // reopening.
        staticPlayerPresenter.setMuted(video.isMuted)

        if (isNewVideo) {
            interactiveBaseVideoItem?.let {
                it.setVideoResult(video)
                interactiveBaseLayerUpdater.pushUpdate(interactiveBaseVideoItem.toOptional())
            }
            staticPlayerPresenter.open(video.fileUri, TwitchPlayer.UrlSourceType.MP4)
            staticPlayerPresenter.start()
        }
    }

    /**
     * Clearing currentState makes a later bind of the same URI reload the player; the empty update
     * tells layer consumers the base video is gone, while the item itself is cleared only on view
     * detach.
     */
    fun hide() {
        currentState = null
        staticPlayerPresenter.stop()
        viewFactory.detach()

        interactiveBaseLayerUpdater.pushUpdate(Optional.empty())
    }

    override fun onActive() {
        super.onActive()
        staticPlayerPresenter.resume()
    }

    /**
     * The player's resources are released before the base presenter tears down.
     */
    override fun onDestroy() {
        staticPlayerPresenter.releaseResources()
        super.onDestroy()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        // Dropping the item keeps later binds from touching a player view that is no longer
        // attached.
        interactiveBaseVideoItem = null
    }

    /**
     * Only play and pause requests act on the player; any other event is ignored.
     */
    private fun observePlaybackRequests() {
        directSubscribe(
            storiesComposerPlaybackRequestEventDispatcher.dataObserver(),
            DisposeOn.VIEW_DETACHED,
        ) { event ->
            when (event) {
                StoriesComposerPlaybackRequestEvent.PlayRequested -> staticPlayerPresenter.resume()
                StoriesComposerPlaybackRequestEvent.PauseRequested -> staticPlayerPresenter.pause()
                else -> Unit
            }
        }
    }

    private fun observePlayerContainerSizeChanges(playerViewDelegate: StoriesComposerInteractivePlayerViewDelegate) {
        // Turns the player root's layout callbacks into a Flowable; LATEST keeps only the newest
        // size change when the subscriber falls behind.
        val playerContainerSizeChange = Flowable.create<ViewSizeChange>(
            {
                val layoutChangeListener =
                    View.OnLayoutChangeListener {
                            view: View?,
                            newLeft: Int,
                            newTop: Int,
                            newRight: Int,
                            newBottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ->
                        val newWidth = newRight - newLeft
                        val newHeight = newBottom - newTop

                        val oldWidth = oldRight - oldLeft
                        val oldHeight = oldBottom - oldTop

                        val xDelta: Int = newWidth - oldWidth
                        val yDelta: Int = newHeight - oldHeight

                        // The first layout (old size 0) and layouts that keep the size emit
                        // nothing, e.g. 0x0 to 1080x1920 is skipped but 1080x1920 to 1080x1700
                        // emits.
                        if (oldWidth != 0 && oldHeight != 0 && (xDelta != 0 || yDelta != 0)) {
                            it.onNext(ViewSizeChange(newWidth, newHeight, xDelta, yDelta))
                        }
                    }
                playerViewDelegate.root.addOnLayoutChangeListener(layoutChangeListener)
                // Disposing the subscription on view detach removes the listener, so the root view
                // holds no reference to it afterwards.
                it.setDisposable(Disposables.fromRunnable { playerViewDelegate.root.removeOnLayoutChangeListener(layoutChangeListener) })
            },
            BackpressureStrategy.LATEST,
        )

        directSubscribe(
            playerContainerSizeChange,
            DisposeOn.VIEW_DETACHED,
        ) { viewSizeChange: ViewSizeChange ->
            interactiveBaseVideoItem?.onLayoutChanged(
                newWidth = viewSizeChange.newWidth,
                newHeight = viewSizeChange.newHeight,
                deltaWidth = viewSizeChange.xDelta,
                deltaHeight = viewSizeChange.yDelta,
            )
        }
    }

    private fun observeVideoPlayerState() {
        // withLatestFrom drops player states that arrive before any State has been pushed, since
        // there is no latest value to pair them with.
        val statesObservable = staticPlayerPresenter
            .playerStateObserver()
            .withLatestFrom(stateObserver()) { presenterState, state ->
                presenterState to state
            }

        directSubscribe(statesObservable, DisposeOn.VIEW_DETACHED) { pair ->
            val presenterState = pair.first
            val state = pair.second
            when (presenterState) {
                is PlayerPresenterState.Playing -> {
                    // Playing clears the loading flag on the latest State and reports playback to
                    // the shared repository; Loading and Unloaded only set the flag; Paused and
                    // Stopped only report not playing.
                    pushState(state.copy(isLoading = false))
                    storiesComposerPlaybackStateRepository.pushUpdate(
                        StoriesComposerPlaybackState(
                            isPlaying = true,
                        ),
                    )
                }

                is PlayerPresenterState.Loading,
                is PlayerPresenterState.Unloaded,
                -> pushState(state.copy(isLoading = true))

                is PlayerPresenterState.Paused,
                is PlayerPresenterState.Stopped,
                -> storiesComposerPlaybackStateRepository.pushUpdate(
                    StoriesComposerPlaybackState(
                        isPlaying = false,
                    ),
                )

                else -> {
                }
            }
        }
    }

    /**
     * Runs on each attach; every subscription it starts is disposed on view detach, so a later
     * attach starts fresh ones without duplicates.
     */
    private fun observeVideoPlayerStateUpdates() {
        observeVideoPlayerState()
        observePlaybackRequests()
        observeVideoProgressTime()
    }

    private fun observeVideoProgressTime() {
        // Seeds the player's time subject with the trimmer's selected start before the position
        // subscription begins.
        staticPlayerPresenter.videoTimeSubjectMs.onNext(trimmerViewModel.trimmerState.value.selectedStartTimeMs.toInt())

        val videoTimeObservable = staticPlayerPresenter.videoTimeObservable
        // Keeps playback within the trim range: with start 2000 and end 8000, a position of 8000
        // or more seeks back to 2000, while 5000 only moves the trimmer playhead to 5000.
        asyncSubscribe(videoTimeObservable, DisposeOn.VIEW_DETACHED) { position ->
            with(trimmerViewModel.trimmerState.value) {
                if (position >= selectedEndTimeMs) {
                    staticPlayerPresenter.seekTo(selectedStartTimeMs.toInt())
                } else {
                    trimmerViewModel.updatePlayheadPositionMs(position.toLong())
                }
            }
        }

        // A video that finishes before reaching the trim end also loops back to the selected
        // start.
        val finishedState = staticPlayerPresenter.playerStateObserver()
            .ofType(PlayerPresenterState.Finished::class.java)
        directSubscribe(finishedState, DisposeOn.VIEW_DETACHED) {
            staticPlayerPresenter.seekTo(trimmerViewModel.trimmerState.value.selectedStartTimeMs.toInt())
        }
    }

    /**
     * The base class gets the state first, then the copy used for new-file checks and state
     * updates is refreshed.
     */
    override fun pushState(state: State) {
        super.pushState(state)
        currentState = state
    }

    fun show() {
        viewFactory.inflate()
    }

    /**
     * The player view is attached before the base item is built and before the subscriptions
     * start, since both use the player presenter and its view delegate.
     */
    override fun attach(viewDelegate: StoriesComposerVideoPlayerViewDelegate) {
        super.attach(viewDelegate)

        staticPlayerPresenter.attachViewDelegate(
            viewDelegate.playerViewDelegate,
        )

        // The size listener is attached before the item is assigned, but it emits only on a later
        // layout change, by which time the field is set.
        interactiveBaseVideoItem = if (storiesExperiment.storiesVideoPMZEnabled()) {
            val interactivePlayerViewDelegate =
                viewDelegate.playerViewDelegate as? StoriesComposerInteractivePlayerViewDelegate
            if (interactivePlayerViewDelegate != null) {
                observePlayerContainerSizeChanges(interactivePlayerViewDelegate)
                StoriesComposerInteractiveBaseVideoItem(
                    context = context,
                    playerViewDelegate = interactivePlayerViewDelegate,
                )
            } else {
                null
            }
        } else {
            null
        }

        // Trimmer seeks in Long milliseconds are narrowed to Int for the player.
        trimmerViewModel.setOnPlayheadSeekToMs { position ->
            staticPlayerPresenter.seekTo(position.toInt())
        }

        observeVideoPlayerStateUpdates()
    }

    /**
     * Rendered view state: the file shown, an optional thumbnail, the fill mode, whether the
     * player is still loading, an optional Glide listener for the blurred background, and the PMZ
     * experiment flag read at bind time.
     */
    data class State(
        val fileUri: Uri,
        val thumbnail: Bitmap?,
        val isFilled: Boolean,
        val isLoading: Boolean,
        val blurBackgroundRequestListener: RequestListener<Drawable>?,
        val pmzEnabled: Boolean,
    ) : PresenterState,
        ViewDelegateState
}
