package tv.twitch.android.feature.stories.theatre.dragging

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.min

import tv.twitch.android.feature.stories.theatre.R

/**
 * A [FrameLayout] which responds to the user dragging in the vertical axis by translating and
 * scaling its children in an elastic manner. The layout can also react to dragging back.
 */

class ElasticDragDismissFrameLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
  defStyleRes: Int = 0
) :
  FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
  /**
   * Scales the translation only; a value of 1 moves the view by the full log-damped offset.
   */
  private var dragElasticity = 0.8f
  // configurable attribs
  private var dragDismissDistance = Float.MAX_VALUE
  /**
   * -1 marks the fraction as unset; a dismiss distance attribute wins over the fraction when both
   * are given.
   */
  private var dragDismissFraction = -1f
  private var dragDismissScale = 1f
  private var shouldScale = false
  private var dragActivationFraction = -1f
  private var dragActivationDistance = 0f

  // state
  private var totalVerticalDrag = 0f
  private var totalActivationDrag = 0f
  private var draggingDown = false
  private var draggingUp = false
  private var lastY = 0f
  private var lastMotionAction = 0
  private val callbacks = mutableListOf<ElasticDragDismissCallback>()

  init {
    // read styled attribs
    val a = context.obtainStyledAttributes(
      attrs,
      R.styleable.ElasticDragDismissFrameLayout, 0, 0
    )
    if (a.hasValue(R.styleable.ElasticDragDismissFrameLayout_dragDismissDistance)) {
      dragDismissDistance = a.getDimensionPixelSize(
        R.styleable.ElasticDragDismissFrameLayout_dragDismissDistance,
        0
      ).toFloat()
    } else if (a.hasValue(R.styleable.ElasticDragDismissFrameLayout_dragDismissFraction)) {
      dragDismissFraction = a.getFloat(
        R.styleable.ElasticDragDismissFrameLayout_dragDismissFraction,
        dragDismissFraction
      )
    }
    if (a.hasValue(R.styleable.ElasticDragDismissFrameLayout_dragDismissScale)) {
      dragDismissScale = a.getFloat(
        R.styleable.ElasticDragDismissFrameLayout_dragDismissScale,
        dragDismissScale
      )
      // Scaling and pivot changes are skipped entirely when the target scale is 1.
      shouldScale = dragDismissScale != 1f
    }
    if (a.hasValue(R.styleable.ElasticDragDismissFrameLayout_dragElasticity)) {
      dragElasticity = a.getFloat(
        R.styleable.ElasticDragDismissFrameLayout_dragElasticity,
        dragElasticity
      )
    }
    if (a.hasValue(R.styleable.ElasticDragDismissFrameLayout_dragActivationDistance)) {
      dragActivationDistance = a.getDimensionPixelSize(
        R.styleable.ElasticDragDismissFrameLayout_dragActivationDistance,
        0
      ).toFloat()
    } else if (a.hasValue(R.styleable.ElasticDragDismissFrameLayout_dragActivationFraction)) {
      dragActivationFraction = a.getFloat(
        R.styleable.ElasticDragDismissFrameLayout_dragActivationFraction,
        dragActivationFraction
      )
    }
    a.recycle()
  }

  /**
   * Add a callback to listen to drag events
   */
  fun addListener(listener: ElasticDragDismissCallback) {
    callbacks.add(listener)
  }

  /**
   * Once a drag direction is latched, the gesture is taken from the children for the rest of it.
   */
  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    handleTouchEvent(ev)
    return if (draggingUp || draggingDown) {
      true
    } else {
      super.onInterceptTouchEvent(ev)
    }
  }

  override fun onTouchEvent(event: MotionEvent?): Boolean {
    handleTouchEvent(event)
    return if (draggingUp || draggingDown) {
      true
    } else {
      super.onTouchEvent(event)
    }
  }

  override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
    super.onSizeChanged(width, height, oldWidth, oldHeight)
    // Fractions become pixels only here, e.g. 0.25 of a 2000px height gives 500px.
    if (dragDismissFraction > 0) {
      dragDismissDistance = height * dragDismissFraction
    }
    if (dragActivationFraction > 0) {
      dragActivationDistance = height * dragActivationFraction
    }
  }

  private fun handleTouchEvent(event: MotionEvent?) {
    if (event == null) return
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> lastY = event.rawY
      MotionEvent.ACTION_MOVE -> {
        // rawY is screen-relative, so this layout's own translation does not feed back into the
        // delta; a finger moving down gives a negative scroll.
        dragScale(lastY - event.rawY) // inverse, natural scroll
        lastY = event.rawY
      }
      MotionEvent.ACTION_CANCEL,
      MotionEvent.ACTION_UP -> {
        reset()
        lastY = event.rawY
      }
    }
    // Stores the unmasked action so reset can tell a plain tap (down then up) from a drag.
    lastMotionAction = event.action
  }

  fun reset() {
    // The dismiss check must run before the totals are cleared below.
    if (abs(totalVerticalDrag) >= dragDismissDistance) {
      dispatchDismissCallback()
    }
    // undo any transformations!
    if (lastMotionAction == MotionEvent.ACTION_DOWN) {
      // avoid animation if we're just tapping
      translationY = 0f
      scaleX = 1f
      scaleY = 1f
    } else {
      animate()
        .translationY(0f)
        .scaleX(1f)
        .scaleY(1f)
        .setDuration(200L)
        .setInterpolator(FastOutSlowInInterpolator())
        .setListener(null)
        .start()
    }
    // Listeners receive an all-zero drag so they can restore their own state.
    totalActivationDrag = 0f
    totalVerticalDrag = 0f
    draggingUp = false
    draggingDown = false
    dispatchDragCallback(0f, 0f, 0f, 0f)
  }

  private fun dragScale(scroll: Float) {
    if (scroll == 0f) return
    // Early deltas only fill the activation total and never count toward the drag; with a distance
    // of 0 nothing is consumed.
    if (abs(totalActivationDrag) < dragActivationDistance) {
      totalActivationDrag += scroll
      return
    }
    totalVerticalDrag += scroll
    // Direction latches on the first counted delta; the pivot sits at the bottom for a downward
    // drag and at the top for an upward one.
    if (scroll < 0 && !draggingUp && !draggingDown) {
      // dragging down
      draggingDown = true
      if (shouldScale) pivotY = height.toFloat()
    } else if (scroll > 0 && !draggingDown && !draggingUp) {
      // dragging up
      draggingUp = true
      if (shouldScale) pivotY = 0f
    }

    // as we use the absolute magnitude when calculating the offset fraction
    var offsetFraction = (totalVerticalDrag / dragDismissDistance).let { abs(it) } + 1f
    // Log damping: dragging 500px with a 500px dismiss distance gives log10(2) ≈ 0.301, so at
    // elasticity 0.8 the view moves about 120px.
    offsetFraction = log10(offsetFraction.toDouble()).toFloat()
    var dragTo = offsetFraction * dragDismissDistance * dragElasticity
    if (draggingUp) {
      // as we use the absolute magnitude when calculating the offset fraction, re-impose
      // the correct sign for translation
      dragTo *= -1f
    }
    translationY = dragTo
    if (shouldScale) {
      // With a target scale of 0.8 and an offset of 0.301, the scale is 1 - 0.2 × 0.301 ≈ 0.94.
      val scale = 1 - (1 - dragDismissScale) * offsetFraction
      scaleX = scale
      scaleY = scale
    }

    // if we've reversed direction and gone past the settle point then clear the flags to
    // allow the list to get the scroll events & reset any transforms
    if (draggingDown && totalVerticalDrag >= 0
      || draggingUp && totalVerticalDrag <= 0
    ) {
      // Crossing back past the start clears the latch so a new direction can be chosen and the
      // children regain events.
      totalVerticalDrag = 0f
      draggingDown = false
      draggingUp = draggingDown
      translationY = 0f
      scaleX = 1f
      scaleY = 1f
      offsetFraction = 0f
      dragTo = offsetFraction
    }
    // rawOffset is clamped to 1 even when the drag goes past the dismiss distance.
    dispatchDragCallback(
      offsetFraction,
      dragTo,
      min(
        1f,
        abs(totalVerticalDrag) / dragDismissDistance
      ),
      totalVerticalDrag
    )
  }

  private fun dispatchDragCallback(
    elasticOffset: Float,
    elasticOffsetPixels: Float,
    rawOffset: Float,
    rawOffsetPixels: Float
  ) {
    callbacks.forEach {
      it.onDrag(elasticOffset, elasticOffsetPixels, rawOffset, rawOffsetPixels)
    }
  }

  private fun dispatchDismissCallback() {
    callbacks.forEach {
      it.onDragDismissed()
    }
  }

  /**
   * Listener interface to receive callbacks on certain events in the lifecycle of the dragging
   */
  abstract class ElasticDragDismissCallback {
    /**
     * Called for every drag move event.
     *
     * @param elasticOffset       Indicating the drag offset with elasticity applied i.e. may
     * exceed 1.
     * @param elasticOffsetPixels The elastically scaled drag distance in pixels.
     * @param rawOffset           A value between 0 and 1 indicating how far user has dragged
     * as a percentage of the dismiss distance.
     * @param rawOffsetPixels     The raw distance the user has dragged
     */
    open fun onDrag(
      elasticOffset: Float,
      elasticOffsetPixels: Float,
      rawOffset: Float,
      rawOffsetPixels: Float
    ) {
    }

    /**
     * Called when the dragged is released and has exceeded the threshold dismiss distance.
     */
    open fun onDragDismissed() {}
  }
}
