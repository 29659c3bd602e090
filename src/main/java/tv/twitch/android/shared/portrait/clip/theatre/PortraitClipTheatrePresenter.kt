/*
 * Drives a looping portrait clip player and a share sheet for the theatre view. Construction wires
 * the loop and seek-buffer callbacks into the clip player and mirrors its distinct player states
 * into playbackState. attach hands the player and share-sheet views to their presenters; then, on
 * each active-and-attached emission, it pushes a background state, loads the clip at 1080p and
 * restarts from zero. Throttled video time goes to onVideoTimeMs until the view detaches.
 */
package tv.twitch.android.shared.portrait.clip.theatre

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.clips.ClipQuality
import tv.twitch.android.models.clips.VideoOrientation
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.presenters.ClipAssetPlayerPresenter
import tv.twitch.android.shared.share.panel.SharePanelDefaultPresenter

/**
 * The sample period and the three callbacks come through Factory at creation time; the player,
 * clip and share presenter come from the graph.
 */
class PortraitClipTheatrePresenter @AssistedInject constructor(
    @Assisted private val videoTimeSamplePeriodMs: Long,
    @Assisted private val onVideoTimeMs: (Int) -> Unit,
    @Assisted("onVideoLooped") private val onVideoLooped: () -> Unit,
    @Assisted("onSeekBufferComplete") private val onSeekBufferComplete: () -> Unit,
    private val clipPlayerPresenter: ClipAssetPlayerPresenter,
    private val clipModel: ClipModel,
    private val clipAsset: ClipAsset,
    private val sharePanelPresenter: SharePanelDefaultPresenter,
) : RxPresenter<PortraitClipTheatrePresenter.State, PortraitClipTheatreViewDelegate>() {

    /**
     * Holds Unloaded until the player first emits a state; callers see it only through the
     * read-only playbackState.
     */
    private val _playbackState: MutableStateFlow<PlayerPresenterState> =
        MutableStateFlow(PlayerPresenterState.Unloaded)

    init {
        renderViewOnStateChange()
        registerSubPresentersForLifecycleEvents(clipPlayerPresenter)
        clipPlayerPresenter.onVideoLooped = onVideoLooped
        clipPlayerPresenter.onSeekBufferComplete = onSeekBufferComplete
        observePlaybackState()
    }

    /**
     * The assisted names keep apart the two lambdas of identical type () -> Unit, which Dagger
     * could not otherwise match to their parameters.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            videoTimeSamplePeriodMs: Long,
            onVideoTimeMs: (Int) -> Unit,
            @Assisted("onVideoLooped") onVideoLooped: () -> Unit,
            @Assisted("onSeekBufferComplete") onSeekBufferComplete: () -> Unit
        ): PortraitClipTheatrePresenter
    }

    sealed class State : PresenterState, ViewDelegateState {
        data class Initial(
            val preferredPreviewImageUrl: String,
            val orientation: VideoOrientation
        ) : State()
    }

    /**
     * Runs on every active-and-attached emission, so each reattach reinitialises the player and
     * plays again from the start.
     */
    private fun bindClip() {
        maybeBindBackground()
        clipPlayerPresenter.setLoopPlayback(true)
        clipPlayerPresenter.init(
            clipModel,
            clipAsset,
            playbackQuality = ClipQuality.Quality1080p.toString()
        )
        startClip()
    }

    internal val playbackState: StateFlow<PlayerPresenterState> = _playbackState.asStateFlow()

    /**
     * With no preferred preview URL on the asset, no state is pushed from here.
     */
    private fun maybeBindBackground() {
        clipAsset.thumbnails.preferredPreviewImageUrl?.let { imageUrl ->
            pushState(
                State.Initial(
                    preferredPreviewImageUrl = imageUrl,
                    orientation = clipAsset.videoOrientation
                )
            )
        }
    }

    /**
     * distinctUntilChanged drops repeated player states before they reach the StateFlow, which
     * would also ignore equal values.
     */
    private fun observePlaybackState() {
        clipPlayerPresenter.playerStateObserver()
            .distinctUntilChanged()
            .directSubscribe {
                _playbackState.value = it
            }
    }

    /**
     * Repeated times are dropped first; then, with a 250 ms period, throttleLatest passes the
     * first value and afterwards at most the latest one per 250 ms window. The subscription ends
     * on view detach and attach subscribes again.
     */
    private fun observeVideoProgress() {
        clipPlayerPresenter.videoTimeObservable
            .distinctUntilChanged()
            .throttleLatest(videoTimeSamplePeriodMs, TimeUnit.MILLISECONDS)
            .directSubscribe(
                disposeOn = DisposeOn.VIEW_DETACHED
            ) { videoTimeMs ->
                onVideoTimeMs(videoTimeMs)
            }
    }

    /**
     * Seeks to 0 before resuming, so each call from bindClip or onActive restarts the clip from
     * its beginning even if it was mid-play.
     */
    private fun startClip() {
        clipPlayerPresenter.seekTo(position = 0)
        clipPlayerPresenter.resume()
        clipPlayerPresenter.onActive()
    }

    override fun onActive() {
        super.onActive()
        startClip()
    }

    /**
     * The player is torn down after this presenter's own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        clipPlayerPresenter.onDestroy()
    }

    override fun onViewDetached() {
        super.onViewDetached()
        clipPlayerPresenter.onViewDetached()
    }

    fun pause() {
        clipPlayerPresenter.pause()
    }

    fun resume() {
        clipPlayerPresenter.resume()
    }

    fun seekTo(position: Int) {
        clipPlayerPresenter.seekTo(position = position)
    }

    fun setIsMuted(muted: Boolean) {
        clipPlayerPresenter.setMuted(muted)
    }

    fun showShareSheet() {
        sharePanelPresenter.showShareSheet(
            SharePanelDefaultPresenter.SharePlayable.Clip(
                clipModel = clipModel,
                clipAsset = clipAsset
            )
        )
    }

    /**
     * The player and share views are handed over before the active-and-attached subscription that
     * triggers bindClip.
     */
    override fun attach(viewDelegate: PortraitClipTheatreViewDelegate) {
        super.attach(viewDelegate)
        clipPlayerPresenter.attachViewDelegate(viewDelegate.playerViewDelegate)
        sharePanelPresenter.registerBottomSheet(
            viewDelegate.shareSheetBottomSheetBehaviorViewDelegate
        )
        // Only emissions where the presenter is both active and attached pass the filter; each
        // passing one rebinds the clip.
        onActiveAndAttachedObservable()
            .filter { it.isActiveAndAttached }
            .directSubscribe(
                disposeOn = DisposeOn.VIEW_DETACHED
            ) {
                bindClip()
            }
        observeVideoProgress()
    }

    companion object
}
