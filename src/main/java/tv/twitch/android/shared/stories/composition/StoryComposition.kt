/*
 * Turns raw touches into moves, scales and turns of one item at a time. A touch down activates the
 * topmost item under the finger, or the base layer when there is none. Each move applies the
 * change in the fingers' centroid, spread and angle since the previous event, and the last finger
 * lifting deactivates the item. Taps and double taps are detected separately and sent to the
 * listener. The items list fixes child order above the base layer at index 0, and the active item
 * is drawn after all children along with its snap lines.
 */
package tv.twitch.android.shared.stories.composition

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import kotlin.math.atan2
import kotlin.math.hypot
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.stories.interactive.InteractiveBaseLayer
import tv.twitch.android.shared.stories.interactive.InteractiveItem
import tv.twitch.android.shared.stories.interactive.InteractiveSnapBoundaryDetector

/**
 * The story canvas: holds the base layer (photo, video or clip) under the interactive items and
 * lets the user move, pinch and rotate the item under the finger. The touched item is active
 * until the finger lifts; while a non-base item moves, the action handlers (the delete overlay)
 * get the touch events.
 */
class StoryComposition @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnCompositionEventListener {
        fun onCompositionDoubleTapped()
        fun onCompositionTapped()
        fun onItemActivated(interactiveItem: InteractiveItem)
        fun onItemDeactivated(interactiveItem: InteractiveItem)
        fun onItemTapped(interactiveItem: InteractiveItem)
    }

    private var compositionEventListener: OnCompositionEventListener? = null
    private var interactionEventDispatcher: SharedEventDispatcher<Unit>? = null
    /**
     * While a non-base item is active, each handler receives every move, up and cancel event.
     */
    private val interactiveActionHandlers = mutableListOf<StoryCompositionInteractiveActionHandler>()

    private var baseLayer: InteractiveBaseLayer? = null
    /**
     * Stacking order, last on top; findItemAt relies on this to return the topmost hit.
     */
    private var items: List<InteractiveItem> = emptyList()
    private var activeItem: InteractiveItem? = null
    private var touchEnabled = true

    /**
     * One detector is shared by all items; activate resizes it to the view and resets it before
     * handing it over.
     */
    private val snapBoundaryDetector = InteractiveSnapBoundaryDetector(context, 0f, 0f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * State from the previous event, updated on each move. startGesture resets it whenever the
     * number of fingers changes.
     */
    private var lastFocus: PointF? = null
    /**
     * A value of 0 means fewer than two fingers, so the next move applies no scaling.
     */
    private var lastSpan = 0f
    private var lastAngle = 0f
    private var lastEventTime = 0L

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down lets the detector go on to report taps and double taps.
        override fun onDown(e: MotionEvent): Boolean = true

        // A confirmed single tap is not the first half of a double tap. It goes to the item under
        // the finger, or counts as a tap on the composition when there is none.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val item = findItemAt(e.x, e.y)
            if (item != null) {
                compositionEventListener?.onItemTapped(item)
            } else {
                compositionEventListener?.onCompositionTapped()
            }
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            compositionEventListener?.onCompositionDoubleTapped()
            return true
        }
    })

    init {
        setWillNotDraw(false)
    }

    fun setOnCompositionEventListener(listener: OnCompositionEventListener) {
        compositionEventListener = listener
    }

    fun setInteractionEventDispatcher(eventDispatcher: SharedEventDispatcher<Unit>) {
        interactionEventDispatcher = eventDispatcher
    }

    fun addInteractiveActionItem(item: StoryCompositionInteractiveActionHandler) {
        interactiveActionHandlers.add(item)
    }

    /**
     * The middle of the view in its own coordinates; before layout this is (0, 0).
     */
    fun centerPoint(): PointF = PointF(width / 2f, height / 2f)

    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
        if (!enabled) {
            // Disabling touch mid-gesture releases the active item, since no further touch would
            // arrive to end it.
            deactivateActiveItem()
        }
    }

    fun setInteractiveBaseLayer(layer: InteractiveBaseLayer?) {
        // Setting the same layer again changes nothing, so its view is not removed and re-added.
        if (layer === baseLayer) return
        // Dragging the outgoing layer is ended first, so activeItem never points at a detached
        // layer.
        if (activeItem != null && activeItem === baseLayer) {
            deactivateActiveItem()
        }
        baseLayer?.removeFromParent()
        baseLayer = layer
        // The base layer always lies under the items.
        layer?.let {
            // addView rejects a view that already has a parent, so the view is detached first.
            it.removeFromParent()
            addView(it.addableView, 0)
        }
    }

    fun setInteractiveItems(newItems: Collection<InteractiveItem>) {
        val list = newItems.toList()
        // List equality is ordered, so a reordering of the same items still gets past this check.
        if (list == items) return
        activeItem?.let {
            // The active item stays active if it is the base layer or is still in the new list.
            if (it !== baseLayer && it !in list) deactivateActiveItem()
        }
        // Items missing from the new list leave the view.
        items.filter { it !in list }.forEach { it.removeFromParent() }
        list.forEach {
            // Only views that are not yet children are added, so items being kept are not detached
            // mid-gesture.
            if (it.addableView.parent !== this) {
                it.removeFromParent()
                it.addToComposition(this)
            }
        }
        // Children follow the order of the list, the last item on top.
        list.forEach { it.addableView.bringToFront() }
        items = list
        invalidate()
    }

    /** The topmost item under the point; the base layer is not an item. */
    private fun findItemAt(x: Float, y: Float): InteractiveItem? =
        items.lastOrNull { it.hasContact(x, y) }

    private fun activate(item: InteractiveItem) {
        activeItem = item
        // The size is read at each activation, so the snap boundaries follow the current view
        // size.
        snapBoundaryDetector.updateSize(width.toFloat(), height.toFloat())
        snapBoundaryDetector.reset()
        item.activate(snapBoundaryDetector)
        compositionEventListener?.onItemActivated(item)
    }

    private fun deactivateActiveItem() {
        // With nothing active this returns at once, so the listener never gets a second
        // deactivation.
        val item = activeItem ?: return
        // activeItem is cleared before the callbacks run, so code they trigger finds nothing
        // active.
        activeItem = null
        item.deactivate()
        snapBoundaryDetector.reset()
        compositionEventListener?.onItemDeactivated(item)
        invalidate()
    }

    /**
     * While touch is enabled, every event is taken from the children and handled here.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = touchEnabled

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled) return false
        // The tap detector sees every event, whatever the branch below does with it.
        gestureDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Every new touch notifies the dispatcher before an item is picked.
                interactionEventDispatcher?.pushUpdate(Unit)
                (findItemAt(event.x, event.y) ?: baseLayer)?.let { activate(it) }
                // The first finger's position becomes the reference for the first move.
                startGesture(event)
            }
            // A finger joining or leaving shifts the centroid and spread, so the reference is
            // taken anew instead of letting the item jump by the difference.
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> startGesture(event)
            MotionEvent.ACTION_MOVE -> activeItem?.let { item ->
                val duration = event.eventTime - lastEventTime
                val focus = focusOf(event)
                // Moves by the centroid shift: a centroid going from (100, 200) to (110, 195)
                // moves the item by (10, -5).
                lastFocus?.let { item.moveBy(focus.x - it.x, focus.y - it.y, focus, duration) }
                if (event.pointerCount >= 2) {
                    val span = spanOf(event)
                    // Scales by the ratio of spreads: fingers going from 200 to 300 px apart scale
                    // by 1.5. With no earlier spread (0), this step is skipped.
                    if (lastSpan > 0f) item.scaleBy(span / lastSpan)
                    val angle = angleOf(event)
                    // The turn since the last event, taken the short way round.
                    val turn = (angle - lastAngle + 540f) % 360f - 180f
                    // Angles lie within -180..180, so adding 540 keeps the dividend positive. For
                    // example, a last angle of 170 and a new one of -170 give (-170 - 170 + 540) %
                    // 360 - 180 = 20, a 20 degree turn instead of -340.
                    item.rotateBy(turn, angle, duration)
                    lastSpan = span
                    lastAngle = angle
                }
                lastFocus = focus
                lastEventTime = event.eventTime
                // Handlers get the event after the item has moved, and only when the item is not
                // the base layer.
                dispatchToActionHandlers(item, event)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Handlers see the final up or cancel before the item is deactivated.
                activeItem?.let { dispatchToActionHandlers(it, event) }
                lastFocus = null
                deactivateActiveItem()
            }
        }
        // The event is consumed while touch is enabled, so the rest of the gesture keeps arriving
        // here.
        return true
    }

    private fun dispatchToActionHandlers(item: InteractiveItem, event: MotionEvent) {
        if (item !== baseLayer) {
            interactiveActionHandlers.forEach { it.onTouchEvent(event) }
        }
    }

    /** Restarts the deltas whenever a finger goes down or up, so the item does not jump. */
    private fun startGesture(event: MotionEvent) {
        // On ACTION_POINTER_UP the lifting finger is still in the event, so it is skipped by
        // index; -1 skips nothing.
        val liftedIndex = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) event.actionIndex else -1
        lastFocus = focusOf(event, liftedIndex)
        // For example, three fingers with one lifting leave two, so the spread and angle are taken
        // from those two.
        val remaining = event.pointerCount - if (liftedIndex >= 0) 1 else 0
        if (remaining >= 2) {
            lastSpan = spanOf(event, liftedIndex)
            lastAngle = angleOf(event, liftedIndex)
        } else {
            // With one finger left, a spread of 0 stops the next move from scaling; lastAngle is
            // reset when a second finger arrives.
            lastSpan = 0f
        }
        lastEventTime = event.eventTime
    }

    private fun pointerIndices(event: MotionEvent, skip: Int): List<Int> =
        (0 until event.pointerCount).filter { it != skip }

    private fun focusOf(event: MotionEvent, skip: Int = -1): PointF {
        // The centroid is the mean of the kept pointers: fingers at (0, 0) and (100, 50) give (50,
        // 25).
        val indices = pointerIndices(event, skip)
        return PointF(
            indices.map { event.getX(it) }.average().toFloat(),
            indices.map { event.getY(it) }.average().toFloat()
        )
    }

    private fun spanOf(event: MotionEvent, skip: Int = -1): Float {
        // Destructuring takes the first two kept pointers, so callers must have at least two; any
        // further fingers are ignored.
        val (first, second) = pointerIndices(event, skip)
        return hypot(event.getX(second) - event.getX(first), event.getY(second) - event.getY(first))
    }

    private fun angleOf(event: MotionEvent, skip: Int = -1): Float {
        // The angle of the vector from the first finger to the second, in degrees; with the second
        // finger straight below the first (y grows downward) it is 90.
        val (first, second) = pointerIndices(event, skip)
        return Math.toDegrees(
            atan2(
                (event.getY(second) - event.getY(first)).toDouble(),
                (event.getX(second) - event.getX(first)).toDouble()
            )
        ).toFloat()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The active item is drawn after all children, with snap lines from its center, so it
        // stays on top while dragged.
        activeItem?.let {
            snapBoundaryDetector.maybeDrawSnapLines(it.center(), canvas)
            it.drawToCanvas(canvas, paint)
        }
    }
}
