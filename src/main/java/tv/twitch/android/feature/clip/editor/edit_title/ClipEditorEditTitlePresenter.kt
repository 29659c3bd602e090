/*
 * Runs a screen where the user titles a clip and trims its start and end on a strip before
 * publishing, or only renames an existing clip. On the first activation it takes the supplied raw
 * status response or polls for one. loadRawResponse then sets the trim window, starts playback and
 * builds the trim strip from a loaded bitmap. Trim strip callbacks move beginningTimeSec and
 * endingTimeSec and push them to the player and seekbar. publish() either edits the title or
 * publishes the trimmed range, and success finishes the activity with RESULT_OK.
 * attachViewDelegate has to run before onActive and before any player time update, because
 * viewDelegate is lateinit and both paths use it.
 */
package tv.twitch.android.feature.clip.editor.edit_title

import android.app.Activity
import android.content.Intent
import android.view.Menu
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.clip.editor.ClipEditorTracker
import tv.twitch.android.feature.clip.editor.edit_time.ClipEditorEditTimeBitmap
import tv.twitch.android.feature.clip.editor.edit_time.ClipEditorEditTimeTrimStripViewDelegate
import tv.twitch.android.feature.clip.editor.network.ClipEditorApi
import tv.twitch.android.feature.clip.editor.network.ClipRawStatusResponse
import tv.twitch.android.feature.clip.editor.network.ClipRawStatusResponsePoller
import tv.twitch.android.feature.clip.editor.network.MutateClipResponse
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayEvents
import tv.twitch.android.shared.player.overlay.seekable.SeekableOverlayPresenter
import tv.twitch.android.shared.player.presenters.ClipEditPlayerPresenter
import tv.twitch.android.shared.ui.gestures.RxTouchEvent
import tv.twitch.android.util.mainThread

/**
 * A non-null response at construction selects title-only mode, and editTitleOnly captures that
 * choice once.
 */
class ClipEditorEditTitlePresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val clipRawStatusResponsePoller: ClipRawStatusResponsePoller,
    private val playerPresenter: ClipEditPlayerPresenter,
    internal val tracker: ClipEditorTracker,
    private val clipModel: ClipModel,
    var response: ClipRawStatusResponse?,
    private val clipsApi: ClipEditorApi,
    private val seekableOverlayPresenter: SeekableOverlayPresenter,
    backPressManager: BackPressManager
) : BasePresenter() {

    companion object {
        /**
         * Passed to setupTrimStrip together with the next constant; neither is used anywhere else
         * here.
         */
        private const val CLIP_MINIMUM_LENGTH_SEC = 60
        private const val CLIP_FRAME_OFFSET_WINDOW_SEC = 5
    }

    /**
     * Makes status loading and view tracking run on the first onActive only; later activations
     * just restart playback.
     */
    private var firstActive = true
    /**
     * Trim bounds in whole seconds of the raw media; player time counts from beginningTimeSec, so
     * displayed positions add it back.
     */
    internal var beginningTimeSec = 0
    internal var endingTimeSec = 0
    /**
     * Evaluated once, so storing a polled response later never switches publish() into title-only
     * mode.
     */
    private val editTitleOnly = response != null
    /**
     * Blocks repeated publish calls and decides the label and enabled state of the menu item.
     */
    private var isPublishing = false
    internal lateinit var viewDelegate: ClipEditorEditTitleViewDelegate

    init {
        registerSubPresenterForLifecycleEvents(playerPresenter)
        // Loading and Unloaded show the spinner, and every state except Playing shows the paused
        // icon.
        directSubscribe(playerPresenter.getPlayerPresenterStateFlowable()) {
            seekableOverlayPresenter.setLoading(
                it is PlayerPresenterState.Loading || it is PlayerPresenterState.Unloaded,
                PlayerMode.VIDEO_AND_CHAT
            )
            seekableOverlayPresenter.updateIsPaused(it != PlayerPresenterState.Playing)
        }

        directSubscribe(playerPresenter.videoTimeObservable.mainThread()) { videoTimeMs ->
            val position = videoTimeMs.toInt()
            seekableOverlayPresenter.updateSeekbar(position)
            // Example: 12,400 ms of video time with beginningTimeSec 30 gives 12 s plus 30, so
            // position 42 is shown; the seekbar gets the raw milliseconds.
            viewDelegate.setCurrentPosition(TimeUnit.MILLISECONDS.toSeconds(position.toLong()).toInt() + beginningTimeSec)
        }

        // Back behaves like cancel(), returning RESULT_CANCELED with the current clip model.
        backPressManager.enableBackPressFor(this) {
            cancel()
        }
    }

    /**
     * Sends the start offset and a duration, not the end; begin 30 and end 90 send 30 and 60.
     * Results go through the shared mutate handlers.
     */
    private fun finishPublishingClip() {
        val clipId = clipModel.clipSlugId
        asyncSubscribe(
            clipsApi.publishClip(
                clipId,
                getTitle(),
                beginningTimeSec,
                endingTimeSec - beginningTimeSec
            ), { onMutateClipSuccess(it) }, { onMutateClipError(it) })
    }

    private fun getTitle() =
        viewDelegate.title.orEmpty().trim().toString().replace("\n", "", ignoreCase = true)

    private fun initialize() {
        if (firstActive) {
            firstActive = false
            tracker.trackEditTitleView()
            tracker.trackEditLengthView()
            // With a supplied response, the title field is prefilled from the model.
            if (response != null) {
                viewDelegate.title = clipModel.title
                loadRawResponse(response)
            } else {
                tracker.trackLoadClipRawStatusStart()
                // Each emission only stores the latest response. Loading happens on completion, or
                // on error if some response already arrived; an error before any response shows
                // the generic error.
                autoDispose(clipRawStatusResponsePoller.createFlowable(clipModel.clipSlugId).subscribe({
                    tracker.trackLoadClipRawStatusSuccess()
                    response = it
                }, {
                    tracker.trackLoadClipRawStatusError(it.message.toString())
                    if (response == null) {
                        viewDelegate.showGenericError()
                    } else {
                        loadRawResponse(response)
                    }
                }, {
                    loadRawResponse(response)
                }))
            }
        } else {
            // Does nothing if no response ever arrived.
            response?.let { rawResponse ->
                playerPresenter.play(rawResponse.getClosestTo480QualityUrl())
                updateSeekbarDuration()
            }
        }
    }

    /**
     * Missing defaults count as 0; offset 10 and duration 30 give begin 10 and end 40. The offsets
     * go to the player before play and seekTo(0), so seeks start at the window start.
     */
    private fun loadRawResponse(clipRawStatusResponse: ClipRawStatusResponse?) {
        response = clipRawStatusResponse
        response?.let { rawResponse ->
            beginningTimeSec = rawResponse.defaultClipInitialOffset?.toInt() ?: 0
            endingTimeSec =
                (rawResponse.defaultClipInitialOffset?.toInt()
                    ?: 0) + (rawResponse.defaultClipDuration?.toInt() ?: 0)
            playerPresenter.beginningOffsetSec = beginningTimeSec
            playerPresenter.endingOffsetSec = endingTimeSec
            playerPresenter.play(rawResponse.getClosestTo480QualityUrl())
            playerPresenter.seekTo(0)
            // The tracker's start event fires at subscription time; on failure the strip is not
            // set up.
            asyncSubscribe(
                ClipEditorEditTimeBitmap.asObservable(activity, rawResponse).doOnSubscribe { tracker.trackLoadClipBitmapStart() },
                {
                    tracker.trackLoadClipBitmapSuccess()
                    viewDelegate.setupTrimStrip(
                        it,
                        rawResponse.rawMediaDuration?.toInt() ?: 0,
                        CLIP_MINIMUM_LENGTH_SEC,
                        CLIP_FRAME_OFFSET_WINDOW_SEC,
                        rawResponse.defaultClipDuration?.toInt() ?: 0,
                        beginningTimeSec,
                        endingTimeSec
                    )
                },
                {
                    tracker.trackLoadClipBitmapError(it.message.toString())
                    viewDelegate.showGenericError()
                }
            )
        }
        // Runs even when the response is null, so the spinner never stays up after a poll ends
        // with nothing.
        viewDelegate.hideLoadingIndicator()
        updateSeekbarDuration()
    }

    /**
     * The throwable is ignored; a null code maps to the generic error.
     */
    internal fun onMutateClipError(throwable: Throwable) {
        onPublishOrEditClipError(null)
    }

    internal fun onMutateClipSuccess(responseCode: MutateClipResponse) {
        when (responseCode) {
            MutateClipResponse.SUCCESS -> {
                // The model keeps the new title, and it goes back to the caller through
                // onPublishSuccess.
                clipModel.title = viewDelegate.title
                response?.let {
                    onPublishSuccess(it, clipModel)
                    isPublishing = false
                }
            }
            else -> {
                onPublishOrEditClipError(responseCode)
            }
        }
    }

    /**
     * Invalidating the menu re-runs onPrepareOptionsMenu so the item reflects isPublishing again.
     */
    private fun onPublishFail() {
        activity.invalidateOptionsMenu()
        viewDelegate.enableInput(true)
    }

    private fun onPublishOrEditClipError(responseCode: MutateClipResponse?) {
        showErrorForResponse(responseCode)
        onPublishFail()
        isPublishing = false
    }

    /**
     * Disposes subscriptions before finishing, then returns both models under these extra keys.
     */
    private fun onPublishSuccess(response: ClipRawStatusResponse, model: ClipModel) {
        disposeAll()
        val intent = Intent()
        intent.putExtra("clipRawStatusModel", response)
        intent.putExtra("clipModel", model)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

    private fun seekTo(timeSec: Int) {
        // Seconds to milliseconds; 3 becomes 3000.
        playerPresenter.seekTo(TimeUnit.SECONDS.toMillis(timeSec.toLong()).toInt())
    }

    private fun updateSeekbarDuration() {
        // Duration in seconds; a window of 30 to 90 gives 60.
        seekableOverlayPresenter.updateSeekbarDuration(endingTimeSec - beginningTimeSec)
    }

    /**
     * Wires the player, overlay, tap toggling and trim strip, and shows the thumbnail until
     * loading ends.
     */
    fun attachViewDelegate(viewDelegate: ClipEditorEditTitleViewDelegate) {
        this.viewDelegate = viewDelegate
        playerPresenter.attachViewDelegate(viewDelegate.playerViewDelegate)
        seekableOverlayPresenter.inflateViewDelegate(viewDelegate.playerLayout)
        seekableOverlayPresenter.bindEditClip(clipModel)
        seekableOverlayPresenter.setPlayPauseListener {
            playerPresenter.togglePlayPauseStateForVodAndClip()
        }
        directSubscribe(seekableOverlayPresenter.seekableOverlayEventsSubject) { event ->
            when (event) {
                is SeekableOverlayEvents.ManualSeekToPos -> {
                    // Overlay positions are in seconds; 7 becomes 7000 ms for the player.
                    val position = TimeUnit.SECONDS.toMillis(event.positionSec.toLong()).toInt()
                    playerPresenter.seekTo(position)
                }
                // The other overlay events (progress, replay, touch tracking, muted segments)
                // need nothing from the title editor.
                else -> Unit
            }
        }
        // load clip thumbnail
        viewDelegate.showThumbnail(clipModel.defaultAsset.thumbnailUrl)
        // Hidden again at the end of loadRawResponse.
        viewDelegate.showLoadingIndicator()

        // Toggle overlay on tap events
        directSubscribe(
            viewDelegate.playerViewDelegate.userEventsObserver()
                .ofType(RxTouchEvent.TapConfirmed::class.java)
        ) {
            seekableOverlayPresenter.toggleOverlay()
        }

        viewDelegate.setSelectedPositionChangeListener(object : ClipEditorEditTimeTrimStripViewDelegate.SelectedPositionChangeListener {
            // Seeking to 0 restarts playback at the new start; a change at the end does not seek.
            override fun onBeginningPositionChanged(position: Int) {
                beginningTimeSec = position
                seekableOverlayPresenter.showOverlayAndStartHideTimer()
                playerPresenter.beginningOffsetSec = beginningTimeSec
                seekTo(0)
                updateSeekbarDuration()
            }

            override fun onEndingPositionChanged(position: Int) {
                endingTimeSec = position
                playerPresenter.endingOffsetSec = endingTimeSec
                seekableOverlayPresenter.showOverlayAndStartHideTimer()
                updateSeekbarDuration()
            }
        })
    }

    /**
     * Records an abandon event even when loading already finished, then returns the current model
     * as canceled.
     */
    fun cancel() {
        tracker.trackLoadClipRawStatusAbandon()
        disposeAll()
        val resultIntent = Intent()
        resultIntent.putExtra("clipModel", clipModel)
        activity.setResult(Activity.RESULT_CANCELED, resultIntent)
        activity.finish()
    }

    /**
     * An unchanged title skips the network call and finishes at once, provided a response exists.
     */
    fun finishEditingTitle() {
        if (clipModel.title == getTitle()) {
            response?.let { onPublishSuccess(it, clipModel) }
        } else {
            asyncSubscribe(
                clipsApi.editClipTitle(clipModel.clipSlugId, getTitle()),
                {
                    // Tracked after the call succeeds, before the response code is checked, so
                    // error codes are tracked as well.
                    tracker.trackEditTitleEvent(clipModel, getTitle())
                    onMutateClipSuccess(it)
                },
                { onMutateClipError(it) })
        }
    }

    override fun onActive() {
        super.onActive()
        // Layout and keyboard are set before initialize, which may start playback.
        viewDelegate.updateLayout()
        viewDelegate.hideKeyboard()
        initialize()
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        viewDelegate.onConfigurationChanged()
    }

    /**
     * Takes the first menu item as the publish action and always returns true so the menu is
     * shown.
     */
    fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.getItem(0)?.let {
            if (isPublishing) {
                it.setTitle(R.string.edit_clip_publishing)
                it.isEnabled = false
            } else {
                it.setTitle(R.string.edit_clip_publish)
                it.isEnabled = true
            }
        }
        return true
    }

    fun publish() {
        if (isPublishing) {
            return
        }
        // The flag is set and input disabled first, so repeated taps return early while a request
        // is in flight.
        isPublishing = true
        viewDelegate.enableInput(false)
        viewDelegate.hideKeyboard()

        // An empty title fails without a network call and clears the flag right away.
        if (getTitle().isEmpty()) {
            viewDelegate.showNoTitleError()
            onPublishFail()
            isPublishing = false
        } else if (editTitleOnly) {
            finishEditingTitle()
        } else {
            finishPublishingClip()
        }
        // Rebuilds the menu to show the Publishing label, or the Publish label after a local
        // failure.
        activity.invalidateOptionsMenu()
    }

    fun showErrorForResponse(responseCode: MutateClipResponse?) {
        // Null and any code not listed here fall back to the generic error.
        when (responseCode) {
            null -> {
                viewDelegate.showGenericError()
            }
            MutateClipResponse.INVALID_TITLE -> viewDelegate.showInvalidTitleError()
            MutateClipResponse.EMPTY_TITLE -> viewDelegate.showNoTitleError()
            MutateClipResponse.PUBLISH_ERROR -> viewDelegate.showPublishFailedError()
            MutateClipResponse.LOAD_ERROR -> viewDelegate.showLoadFailedError()
            else -> viewDelegate.showGenericError()
        }
    }
}
