/*
 * Shows a film-strip trimmer: a thumbnail bitmap in a horizontally scrolling strip, with draggable
 * begin and end handles, top and bottom bars joining them, and a current-position marker. setup
 * stores the lengths and initial seconds, then arms a state machine that a global layout listener
 * advances one step per layout pass, so each step reads sizes only after the previous change has
 * been laid out. Drags on the background view move the handle translations within the min/max
 * length and the strip bounds. Pixels map to seconds through sizePerSecond, adding the strip's
 * scroll offset and subtracting the left handle width. Changes reach
 * SelectedPositionChangeListener on drag, on release and on scroll.
 */
package tv.twitch.android.feature.clip.editor.edit_time

import android.content.Context
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import kotlin.math.roundToInt
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.feature.clip.editor.R

class ClipEditorEditTimeTrimStripViewDelegate(context: Context, rootView: View) : BaseViewDelegate(context, rootView) {

    private val currentPositionIndicator = rootView.findViewById(R.id.current_position) as View
    private val beginningClipSelectionArea = rootView.findViewById(R.id.image_left) as View
    private val endingClipSelectionArea = rootView.findViewById(R.id.image_right) as View
    private val topClipSelectionArea = rootView.findViewById(R.id.image_top) as View
    private val bottomClipSelectionArea = rootView.findViewById(R.id.image_bottom) as View
    private val filmStrip: ClipEditorEditTimeHorizontalScrollView =
        rootView.findViewById(R.id.recyclerView)
    private val loadingBackground = rootView.findViewById(R.id.loading_background) as View
    private val imageView = rootView.findViewById(R.id.imageView) as ImageView
    private var minLengthSec: Int = 0
    private var maxLengthSec: Int = 0
    private var totalLengthSec: Int = 0
    /**
     * Receives positions in whole seconds; while it is null, every report is skipped.
     */
    var selectedPositionChangeListener: SelectedPositionChangeListener? = null
    /**
     * Set by the handle touch listeners on ACTION_DOWN and read by the background listener to
     * decide which handle a move drags.
     */
    private var touchingBeginning: Boolean = false
    private var touchingEnding: Boolean = false
    /**
     * Last x seen on the background view, so each ACTION_MOVE applies only the delta since the
     * previous event.
     */
    private var previousPosition: Float = 0f
    private var originalBitmap: Bitmap? = null
    /**
     * Initial seconds are kept until the layout state machine reaches the step that applies them.
     */
    private var initialBeginningPosition = 0
    private var initialEndingPosition = 0
    private var initialPosition = 0
    private var trimmedBitmap: Bitmap? = null
    /**
     * Starts at Ready so the layout listener does nothing until setup is called.
     */
    private var viewState = ViewState.Ready

    // Advances the setup one step per layout pass: show bitmap, trim it, scroll, then place the selection.
    private val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            when (viewState) {
                ViewState.Initializing -> {
                    imageView.setImageBitmap(originalBitmap)
                    imageView.requestLayout()
                    viewState = ViewState.LoadedBitmap
                }
                ViewState.LoadedBitmap -> {
                    trim()
                    viewState = ViewState.FilmStripLaidOut
                }
                ViewState.FilmStripLaidOut -> {
                    scrollToTime(initialBeginningPosition)
                    viewState = ViewState.ScrolledToOffset
                }
                ViewState.ScrolledToOffset -> {
                    setBeginningSelectedPosition(initialBeginningPosition)
                    setEndingSelectedPosition(initialEndingPosition)
                    setCurrentPosition(initialPosition)
                    topClipSelectionArea.setVisibility(View.VISIBLE)
                    bottomClipSelectionArea.setVisibility(View.VISIBLE)
                    beginningClipSelectionArea.setVisibility(View.VISIBLE)
                    endingClipSelectionArea.setVisibility(View.VISIBLE)
                    viewState = ViewState.Ready
                }
                ViewState.Ready -> {

                }
            }

        }

    }

    init {

        // Registered once for the view's lifetime and never removed; in the Ready state it is a
        // no-op.
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        beginningClipSelectionArea.setOnTouchListener { _, event ->

            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                touchingBeginning = true
            } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                touchingBeginning = false
                selectedPositionChangeListener?.onBeginningPositionChanged(getLeftSelectedPosition())
            }

            // Returning false leaves the gesture unconsumed by the handle, which only records
            // which handle is held.
            return@setOnTouchListener false
        }
        endingClipSelectionArea.setOnTouchListener { _, event ->

            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                touchingEnding = true
            } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                touchingEnding = false
                selectedPositionChangeListener?.onEndingPositionChanged(getRightSelectedPosition())
            }

            return@setOnTouchListener false
        }
        rootView.findViewById<View>(R.id.background).setOnTouchListener { view, event ->

            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                previousPosition = event.x
            } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {

                val movingBy = event.x - previousPosition // + to right, - to left.

                if (touchingBeginning) {

                    // The new left edge may not go below zero, and the selection width must stay
                    // within minLengthSec..maxLengthSec in pixels; e.g. at 10 px/s with min 5 and
                    // max 60, the width must stay between 50 and 600 px.
                    if (beginningClipSelectionArea.translationX + movingBy >= 0 &&
                        (getRightEdge() - movingBy) - getLeftEdge() >= (minLengthSec * sizePerSecond()) &&
                        (getRightEdge() - movingBy) - getLeftEdge() <= (maxLengthSec * sizePerSecond())
                    ) {

                        beginningClipSelectionArea.translationX += movingBy
                        adjustTopBottomConnectors()
                    }

                    // Reported even when the move was rejected, so the listener gets the current
                    // position on every move.
                    selectedPositionChangeListener?.onBeginningPositionChanged(getLeftSelectedPosition())

                } else if (touchingEnding) {

                    // The end handle's right side must stay inside the background view, and its
                    // pixel position, measured from the strip start, may not pass the strip's
                    // scroll range.
                    if (endingClipSelectionArea.translationX + endingClipSelectionArea.measuredWidth + movingBy <= view.width &&
                        (getRightEdge() + movingBy) - getLeftEdge() >= (minLengthSec * sizePerSecond()) &&
                        (getRightEdge() + movingBy) - getLeftEdge() <= (maxLengthSec * sizePerSecond()) &&
                        (getRightEdge() + movingBy - getLeftMargin() <= filmStrip.computeHorizontalScrollRange())
                    ) {

                        endingClipSelectionArea.translationX += movingBy
                        adjustTopBottomConnectors()
                    }

                    selectedPositionChangeListener?.onEndingPositionChanged(getRightSelectedPosition())
                }

                // Updated even for rejected moves, so a rejected delta is dropped rather than
                // added to the next move.
                previousPosition = event.x

            } else if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {

                if (touchingBeginning) {

                    selectedPositionChangeListener?.onBeginningPositionChanged(getLeftSelectedPosition())
                }

                if (touchingEnding) {

                    selectedPositionChangeListener?.onEndingPositionChanged(getRightSelectedPosition())
                }

                touchingEnding = false
                touchingBeginning = false
            }

            // Returns true only while a handle is held, so the background consumes the gesture
            // only during a drag.
            return@setOnTouchListener touchingEnding || touchingBeginning
        }
    }

    /**
     * Both bars start at the right side of the beginning handle and span to the ending handle's
     * left side; e.g. begin at 40 px, 50 px wide, end at 300 px gives bars at 90 px, 210 px wide.
     */
    private fun adjustTopBottomConnectors() {

        topClipSelectionArea.translationX = beginningClipSelectionArea.translationX + beginningClipSelectionArea.measuredWidth
        bottomClipSelectionArea.translationX = beginningClipSelectionArea.translationX + beginningClipSelectionArea.measuredWidth

        val width = endingClipSelectionArea.translationX - beginningClipSelectionArea.translationX - beginningClipSelectionArea.measuredWidth
        topClipSelectionArea.layoutParams.width = width.roundToInt()
        bottomClipSelectionArea.layoutParams.width = width.roundToInt()

        bottomClipSelectionArea.requestLayout()
        topClipSelectionArea.requestLayout()
    }

    /**
     * The right side of the beginning handle is the selection's left boundary.
     */
    private fun getLeftEdge(): Float {
        return beginningClipSelectionArea.translationX + beginningClipSelectionArea.measuredWidth
    }

    /**
     * The beginning handle's width is treated as the offset of the strip content from the view's
     * left side.
     */
    private fun getLeftMargin(): Int {
        return beginningClipSelectionArea.measuredWidth
    }

    /**
     * The ending handle's left side is the selection's right boundary.
     */
    private fun getRightEdge(): Float {
        return endingClipSelectionArea.translationX
    }

    fun getLeftSelectedPosition(): Int {
        // Example: scroll offset 200, left edge 150, margin 50, 10 px/s gives (200 + 150 - 50) /
        // 10 = 30 seconds.
        return ((filmStrip.computeHorizontalScrollOffset() + getLeftEdge() - getLeftMargin()) / sizePerSecond()).roundToInt()
    }

    fun getRightSelectedPosition(): Int {
        return ((filmStrip.computeHorizontalScrollOffset() + getRightEdge() - getLeftMargin()) / sizePerSecond()).roundToInt()
    }

    /**
     * Scrolling moves the content under fixed handles, so both boundaries change and both are
     * reported.
     */
    private val scrollListener = object : ClipEditorEditTimeHorizontalScrollView.OnScrolledListener {
        override fun onScrolled() {
            selectedPositionChangeListener?.onBeginningPositionChanged(getLeftSelectedPosition())
            selectedPositionChangeListener?.onEndingPositionChanged(getRightSelectedPosition())
        }
    }

    /**
     * The scroll listener is only re-attached after the layout pass that follows this scrollTo.
     */
    private fun scrollToTime(initialLeftSelectedPosition: Int) {
        // Example: 12 seconds at 10 px/s scrolls the strip to 120 px.
        val size = initialLeftSelectedPosition * sizePerSecond()
        filmStrip.scrollTo(size.toInt(), 0)
        contentView.requestLayout()
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                filmStrip.setOnScrolledListener(scrollListener)
            }
        })
    }

    private fun setBeginningSelectedPosition(seconds: Int) {
        // The handle width and left margin cancel out, so the handle's right side lands on the
        // second's pixel; e.g. 30 s at 10 px/s with offset 200 gives 100.
        val translationX = seconds * sizePerSecond() - filmStrip.computeHorizontalScrollOffset() - beginningClipSelectionArea.measuredWidth + getLeftMargin()
        beginningClipSelectionArea.translationX = translationX
        adjustTopBottomConnectors()
    }

    private fun setEndingSelectedPosition(seconds: Int) {
        // The ending handle's left side is placed on the second's pixel, shifted by the left
        // margin.
        val translationX = seconds * sizePerSecond() - filmStrip.computeHorizontalScrollOffset() + getLeftMargin()

        endingClipSelectionArea.translationX = translationX
        adjustTopBottomConnectors()
    }

    private fun sizePerSecond(): Float {
        // Spreads the whole scroll range over the whole video; totalLengthSec must be positive,
        // since float division by zero gives Infinity or NaN here.
        return filmStrip.computeHorizontalScrollRange().toFloat() / totalLengthSec
    }

    private fun trim() {

        // Pixels per second when the whole strip width shows maxLengthSec.
        val density = filmStrip.width.toFloat() / maxLengthSec
        // maxRange is the width the whole video needs at that density, and scalar is its share of
        // the current scroll range.
        val maxRange = density * totalLengthSec
        val scrollRange = filmStrip.computeHorizontalScrollRange()
        val scalar = maxRange / scrollRange

        // Example: strip 300 px and max 60 s give 5 px/s; total 120 s gives maxRange 600; a scroll
        // range of 800 gives scalar 0.75; a 1000 px bitmap is cut to its leftmost 750 px.
        val correctWidth = ((originalBitmap?.width ?: 0) * scalar).toInt()
        // The bitmap is only ever cropped from the left side, never stretched; when no crop is
        // needed the original is reused.
        if (correctWidth >= (originalBitmap?.width ?: 0)) {
            trimmedBitmap = originalBitmap
        } else {
            trimmedBitmap = originalBitmap?.let {
                Bitmap.createBitmap(
                    it,
                    0,
                    0,
                    correctWidth,
                    it.height
                )
            }
        }
        imageView.setImageBitmap(trimmedBitmap)
        // The strip's scroll range changes with the new image, so a new layout is requested before
        // the next state reads it.
        filmStrip.requestLayout()
    }

    /**
     * Moves the marker to a second within the current selection.
     */
    fun setCurrentPosition(position: Int) {
        val leftSelectedPosition = getLeftSelectedPosition()
        val rightSelectedPosition = getRightSelectedPosition()

        // Positions outside 0..totalLengthSec fall back to the selection start.
        val inboundsPosition = if (position > totalLengthSec || position < 0) {
            leftSelectedPosition
        } else position

        // A position outside the selected range is snapped to the selection start, not to the
        // nearer edge.
        val selectedPosition =
            if (leftSelectedPosition > inboundsPosition ||
                rightSelectedPosition < inboundsPosition
            ) leftSelectedPosition else inboundsPosition
        // Centres the marker on the second's pixel by subtracting half its laid-out width.
        val translationX = selectedPosition * sizePerSecond() - filmStrip.computeHorizontalScrollOffset() + beginningClipSelectionArea.measuredWidth - currentPositionIndicator.width / 2
        currentPositionIndicator.translationX = translationX
        currentPositionIndicator.visibility = View.VISIBLE
    }

    interface SelectedPositionChangeListener {
        fun onBeginningPositionChanged(seconds: Int)
        fun onEndingPositionChanged(seconds: Int)
    }

    /**
     * Can be called again to restart the sequence; it hides the handles until the ScrolledToOffset
     * step shows them.
     */
    fun setup(
        bitmap: Bitmap,
        totalLengthSec: Int,
        maxLengthSec: Int,
        minLengthSec: Int,
        initialPosition: Int,
        initialBeginningPosition: Int,
        initialEndingPosition: Int,
    ) {
        loadingBackground.visibility = View.GONE
        filmStrip.visibility = View.VISIBLE
        topClipSelectionArea.visibility = View.INVISIBLE
        bottomClipSelectionArea.visibility = View.INVISIBLE
        beginningClipSelectionArea.visibility = View.INVISIBLE
        endingClipSelectionArea.visibility = View.INVISIBLE
        // Detached so the scroll made during setup does not report positions before the selection
        // is placed.
        filmStrip.setOnScrolledListener(null)

        this.initialBeginningPosition = initialBeginningPosition
        this.initialEndingPosition = initialEndingPosition
        this.initialPosition = initialPosition

        this.minLengthSec = minLengthSec
        this.maxLengthSec = maxLengthSec
        this.totalLengthSec = totalLengthSec
        this.originalBitmap = bitmap

        // Set last, so the next global layout pass starts the sequence with every field already
        // stored.
        viewState = ViewState.Initializing
    }

    /**
     * Declared in the order the layout listener steps through them.
     */
    private enum class ViewState {
        Initializing, LoadedBitmap, FilmStripLaidOut, ScrolledToOffset, Ready
    }

    companion object

}
