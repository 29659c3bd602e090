/*
 * Drives a player seekbar overlay. It maps the playback position, in seconds, onto a SeekBar,
 * shows the position and duration as text, and draws red bars behind the bar for muted VOD
 * segments. User seeks are published as SeekableOverlayEvents through one PublishSubject. bindClip
 * or bindVod must run first: they set the bar's max and install the change listener. updateSeekbar
 * then feeds positions, taken either from the local player value in milliseconds or from the
 * Chromecast helper when it is connected. The isSeeking flag, which is set while the user drags,
 * keeps these updates from moving the thumb.
 */
package tv.twitch.android.shared.player.overlay.seekable

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.google.android.gms.cast.MediaStatus

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.min

import tv.twitch.android.app.core.getParentView
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.models.MutedSegmentModel
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.player.SeekTrigger
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.chromecast.IChromecastHelper
import tv.twitch.android.shared.player.overlay.R as OverlayR
import tv.twitch.android.util.Logger

/**
 * Wraps an already inflated root, which create() supplies. The three views are looked up once, so
 * the root must contain those ids.
 */
class SeekbarOverlayViewDelegate(private val fragmentRouter: IFragmentRouter,
                                 private val activity: FragmentActivity,
                                 root: View,
                                 private val chromecastHelper: IChromecastHelper) : BaseViewDelegate(activity, root) {

    /**
     * Every user-driven seek, touch start and stop, and muted-region check is pushed here.
     * Consumers normally subscribe through getSeekbarOverlayEventsSubject().
     */
    internal val seekbarOverlayEventsSubject: PublishSubject<SeekableOverlayEvents> = PublishSubject.create()
    private val seekbar = root.findViewById<SeekBar>(OverlayR.id.seekbar)
    private val currentPositionTextView = root.findViewById<TextView>(OverlayR.id.current_position_text)
    private val durationTextView = root.findViewById<TextView>(OverlayR.id.duration_text)
    private val mutedViews = mutableListOf<View>()
    /**
     * mutedSegments holds the data and mutedViews holds the bars built from it. The layout
     * listener rebuilds the views from the data, so the two lists are cleared together only on a
     * new VOD.
     */
    private val mutedSegments = mutableListOf<MutedSegmentModel>()

    /**
     * Updated from the Chromecast player state and reset to false by each bind.
     */
    private var isPaused = false
    /**
     * Id of the last bound model. bindVod compares against it, so muted bars are rebuilt only when
     * a different VOD is bound.
     */
    private var modelId: String? = null
    /**
     * True between a user drag's first progress change and its touch release. updateVideoSeekBar
     * and updateSeekbarForChromecast skip their updates while it is set.
     */
    private var isSeeking = false

    init {
        seekbar.progress = 0
    }

    /**
     * Emits MutedSegment only when segments exist. With no segments, nothing is sent, so listeners
     * keep their last muted state.
     */
    private fun checkIfMutedRegion() {
        if (mutedSegments.isEmpty()) {
            return
        }
        val progress = seekbar.progress
        val isMutedSegment = MutedSegmentModel.isInsideMutedSegment(progress, mutedSegments)
        seekbarOverlayEventsSubject.onNext(SeekableOverlayEvents.MutedSegment(isMutedSegment))
    }

    /**
     * Replaces any earlier listener, so binding again never stacks listeners.
     */
    private fun initSeekbar(currentPosition: Int, durationSeconds: Int) {
        //set default seekbar bounds
        seekbar.max = durationSeconds
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Programmatic progress changes report fromUser false. This keeps playback updates
                // from setting isSeeking.
                if (fromUser) {
                    isSeeking = true
                    updateCurrentPositionText(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seekbarOverlayEventsSubject.onNext(SeekableOverlayEvents.StartTrackingTouch)
            }

            // isSeeking is cleared before the seek is emitted, so the next position update can
            // move the bar again.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isSeeking = false
                if (seekBar != null) {
                    manualSeekToPosition(seekBar.progress, SeekTrigger.SEEKBAR)
                    seekbarOverlayEventsSubject.onNext(SeekableOverlayEvents.StopTrackingTouch)
                }
            }
        })

        // Every caller passes 0, which is the same in milliseconds and in seconds. updateSeekbar
        // reads it as milliseconds, and the text update reads it as seconds.
        updateSeekbar(currentPosition)
        updateCurrentPositionText(currentPosition)
    }

    /**
     * Only emits and updates the text. Callers must set seekbar.progress themselves if the thumb
     * has to move.
     */
    private fun manualSeekToPosition(position: Int, seekTrigger: SeekTrigger) {
        seekbarOverlayEventsSubject.onNext(SeekableOverlayEvents.ManualSeekToPos(position, seekTrigger))
        updateCurrentPositionText(position)
    }

    private fun prepareSeekbarUI() {
        updateIsPaused(false)
        // Tapping the position text opens a seek-to dialog, which starts at the current progress
        // and is bounded by max.
        currentPositionTextView.setOnClickListener {
            SeekToDialogFragment.showSeekToDialog(fragmentRouter, activity,
                    { position ->
                        seekbar.progress = position
                        // Reads progress back after assigning it, because SeekBar clamps the value
                        // into 0..max.
                        manualSeekToPosition(seekbar.progress, SeekTrigger.SEEK_MODAL)
                    },
                    seekbar.max,
                    seekbar.progress)
        }
    }

    /**
     * Clears old bars and data first, so a VOD with no muted segments ends up with none drawn.
     */
    private fun refreshMutedSegments(vodModel: VodModel) {
        resetMutedSegmentViewsAndData()

        val segments = vodModel.mutedSegments
        if (segments != null && !segments.isEmpty()) {
            mutedSegments.addAll(segments)

            // when seekbar width changes we need to refresh our muted segment bars.
            seekbar.removeOnLayoutChangeListener(seekbarLayoutChangeListener)
            // Removing the listener before adding it keeps at most one registration across
            // repeated refreshes.
            seekbar.addOnLayoutChangeListener(seekbarLayoutChangeListener)

            updateMutedSegments()
        }
    }

    private fun resetMutedSegmentViewsAndData() {
        //remove any currently showing muted segment bars and reset the data
        for (mutedView in mutedViews) {
            val mutedViewParent = mutedView.getParentView()
            mutedViewParent?.removeView(mutedView)
        }
        mutedViews.clear()
        mutedSegments.clear()
    }

    /**
     * Both arguments are in seconds. The duration text is rebuilt from seekbar.max each time, so
     * it follows any later max change.
     */
    private fun updateCurrentPositionText(seconds: Int) {
        val currentPositionTime = DateUtil.convertSecondsToHMS(seconds.toLong())
        val durationTime = DateUtil.convertSecondsToHMS(seekbar.max.toLong())

        currentPositionTextView.text = currentPositionTime
        currentPositionTextView.visibility = View.VISIBLE

        durationTextView.text = durationTime
        durationTextView.visibility = View.VISIBLE
    }

    /**
     * Example: max=100, width=432 and padding 16 on each side give seekbarWidth=400. A segment
     * with offset 25 and end 50 gets startPos 0.25 and endPos 0.5, so its width is 100+1=101 px
     * and its leftMargin is 16+100=116.
     */
    private fun updateMutedSegments() {
        // Guards the divisions by max below.
        if (seekbar.max <= 0) {
            return
        }

        //add new muted segments, inserting the views at index 0 of the seekbar's parent
        val seekbarWidth = seekbar.width - seekbar.paddingLeft - seekbar.paddingRight
        // Negative when padding exceeds the width. The layout listener retries once the width
        // changes.
        if (seekbarWidth < 0) {
            return
        }

        for (mutedSegment in mutedSegments) {
            // Skips segments lying wholly after the end or before the start. Partial overlaps are
            // clamped to 0f and 1f just below.
            if (mutedSegment.offset > seekbar.max || mutedSegment.end <= 0) {
                continue
            }

            val mutedSegmentView = View(context)
            mutedSegmentView.setPadding(0, 0, 0, 0)
            mutedSegmentView.setBackgroundColor(ContextCompat.getColor(context, R.color.red))
            mutedSegmentView.visibility = View.VISIBLE

            //calculate the position of the muted segment view on the seekbar
            val startPos = if (mutedSegment.offset > 0) mutedSegment.offset / seekbar.max.toFloat() else 0f
            val endPos = if (mutedSegment.end <= seekbar.max) mutedSegment.end / seekbar.max.toFloat() else 1f
            // The +1 makes up for toInt truncation, so even a very short segment is at least 1 px
            // wide.
            val mutedSegmentWidth = ((endPos - startPos) * seekbarWidth).toInt() + 1
            // 3.5 dp converted to pixels.
            val segmentHeight = (3.5f * context.resources.displayMetrics.density).toInt()

            val parms = FrameLayout.LayoutParams(mutedSegmentWidth, segmentHeight)
            parms.leftMargin = seekbar.paddingLeft + (startPos * seekbarWidth).toInt()
            parms.gravity = Gravity.CENTER_VERTICAL

            mutedSegmentView.layoutParams = parms
            (seekbar.parent as ViewGroup).addView(mutedSegmentView, 0)
            mutedViews.add(mutedSegmentView)
        }
        contentView.invalidate()
        contentView.requestLayout()
    }

    /**
     * position is in milliseconds. The work is posted to the view's queue, and the isSeeking check
     * happens before posting. Example: 125999 ms becomes 125 s.
     */
    private fun updateVideoSeekBar(position: Int) {
        if (!isSeeking) {
            contentView.post {
                val timeInSec = TimeUnit.MILLISECONDS.toSeconds(position.toLong()).toInt()
                seekbar.progress = timeInSec
                // The text and the muted check run in the same posted runnable, after the
                // progress is set.
                updateCurrentPositionText(seekbar.progress)
                checkIfMutedRegion()
            }
        }
    }

    /**
     * Records the clip id but does not touch muted segments. Only VODs carry them.
     */
    fun bindClip(clipModel: ClipModel) {
        prepareSeekbarUI()

        //only update when we have different model
        if (clipModel.clipSlugId != modelId) {
            modelId = clipModel.clipSlugId
        }

        initSeekbar(0, clipModel.duration.toInt())
    }

    /**
     * initSeekbar runs before refreshMutedSegments, so max holds the VOD length when
     * updateMutedSegments divides by it.
     */
    fun bindVod(vodModel: VodModel) {
        prepareSeekbarUI()
        initSeekbar(0, vodModel.length)

        if (vodModel.id != modelId) {
            modelId = vodModel.id
            refreshMutedSegments(vodModel)
        }
    }

    /**
     * Clamps to 0..max. Example: progress 5 with delta -10 gives 0 and BACK_BUTTON. A delta of 0
     * counts as FORWARD_BUTTON.
     */
    fun fastSeekWithDelta(delta: Int) {
        var newProgress = seekbar.progress + delta
        if (delta < 0) {
            newProgress = max(0, newProgress)
        } else {
            newProgress = min(seekbar.max, newProgress)
        }
        seekbar.progress = newProgress
        manualSeekToPosition(newProgress,
                if (delta < 0) {
                    SeekTrigger.BACK_BUTTON
                } else {
                    SeekTrigger.FORWARD_BUTTON
                })
    }

    /**
     * Each call wraps the same subject in a new Flowable. BUFFER queues events that a slow
     * subscriber has not yet consumed.
     */
    fun getSeekbarOverlayEventsSubject(): Flowable<SeekableOverlayEvents> {
        return seekbarOverlayEventsSubject.toFlowable(BackpressureStrategy.BUFFER)
    }

    /**
     * Fixing the width to the measured sample text stops the label from resizing as the digits
     * change.
     */
    fun setCurrentPositionTextViewMinWidth(sampleText: String) {
        currentPositionTextView.minWidth = (currentPositionTextView.paddingLeft + currentPositionTextView.paddingRight
                + currentPositionTextView.paint.measureText(sampleText).toInt())
    }

    fun updateIsPaused(isPaused: Boolean) {
        this.isPaused = isPaused
    }

    /**
     * When Chromecast is connected, currentPosition is ignored and the position comes from the
     * cast session.
     */
    fun updateSeekbar(currentPosition: Int) {
        if (chromecastHelper.isConnected) {
            updateSeekbarForChromecast()
        } else {
            updateVideoSeekBar(currentPosition)
        }
    }

    /**
     * Non-positive durations are ignored, so an unknown duration never zeroes max.
     */
    fun updateSeekbarDuration(durationSeconds: Int) {
        if (durationSeconds > 0) {
            seekbar.max = durationSeconds
            durationTextView.text = DateUtil.convertSecondsToHMS(durationSeconds.toLong())
            durationTextView.visibility = View.VISIBLE
        }
    }

    /**
     * Cast positions are in milliseconds and are divided by 1000 and truncated; for example, 90500
     * becomes 90. max and progress change only while media plays and reports a positive duration.
     * Any exception from the helper is logged and the bar is left as it was.
     */
    fun updateSeekbarForChromecast() {
        if (chromecastHelper.isConnected && !isSeeking) {
            try {
                val playerState = chromecastHelper.playerState
                if (playerState == MediaStatus.PLAYER_STATE_PAUSED && !isPaused) {
                    updateIsPaused(true)
                } else if (playerState != MediaStatus.PLAYER_STATE_PAUSED && isPaused) {
                    updateIsPaused(false)
                }

                if (chromecastHelper.isPlaying) {
                    val mediaDurationSeconds: Int = (chromecastHelper.mediaDuration / 1000f).toInt()
                    if (mediaDurationSeconds > 0) {
                        seekbar.max = mediaDurationSeconds
                        val currentPositionSeconds: Int = (chromecastHelper.currentPosition / 1000f).toInt()
                        seekbar.progress = currentPositionSeconds
                        updateCurrentPositionText(seekbar.progress)
                    }
                }
            } catch (e: Exception) {
                Logger.e("Failed to get current chromecast media position" + e)
            }

        }
    }


    /**
     * Rebuilds the bars only when the width actually changes, because the pixel positions depend
     * on it. The segment data is kept for the rebuild.
     */
    private val seekbarLayoutChangeListener = object : View.OnLayoutChangeListener {
        private var mPrevWidth = 0
        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            if (mPrevWidth != seekbar.width) {
                mutedViews.forEach { it.getParentView()?.removeView(it) }
                mutedViews.clear()
                updateMutedSegments()
            }
            mPrevWidth = seekbar.width
        }
    }

    companion object {
        /**
         * With attachToRoot true and a non-null container, inflate returns the container itself,
         * so the delegate's root and its lookups span that container.
         */
        fun create(fragmentRouter: IFragmentRouter,
                   activity: FragmentActivity,
                   container: ViewGroup?,
                   chromecastHelper: IChromecastHelper): SeekbarOverlayViewDelegate {
            val root = LayoutInflater.from(activity).inflate(OverlayR.layout.seekbar_layout, container, true)
            return SeekbarOverlayViewDelegate(fragmentRouter, activity, root, chromecastHelper)
        }
    }
}
