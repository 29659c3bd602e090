package tv.twitch.android.app.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import tv.twitch.android.core.resources.R

/** Shows the view when [visible], else removes it from the layout (GONE). */
fun View.visibilityForBoolean(visible: Boolean) {
    visibility = visible.toVisibility()
}

/** Shows the view when [visible], else hides it and keeps its space (INVISIBLE). */
fun View.visibilityForBooleanInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE

/** Shows [text] when it has any, else hides the view (GONE). */
fun TextView.setTextAndVisibilityIfValid(text: CharSequence?) {
    if (text.isNullOrBlank()) {
        visibility = View.GONE
    } else {
        this.text = text
        visibility = View.VISIBLE
    }
}

fun TextView.setTextAndVisible(text: CharSequence?) {
    this.text = text
    visibility = View.VISIBLE
}

/** Shows [text] when it has any, else hides the view and keeps its space (INVISIBLE). */
fun TextView.invisibleForNullableString(text: CharSequence?) {
    if (text.isNullOrEmpty()) {
        visibility = View.INVISIBLE
    } else {
        this.text = text
        visibility = View.VISIBLE
    }
}

fun View.getParentView(): ViewGroup? = parent as? ViewGroup

fun View.removeFromParent() {
    getParentView()?.removeView(this)
}

fun View.removeFromParentAndAddTo(viewGroup: ViewGroup) {
    removeFromParent()
    viewGroup.addView(this)
}

/** Makes this view the only child of [viewGroup]. */
fun View.replaceChildrenViewsWithView(viewGroup: ViewGroup) {
    viewGroup.removeAllViews()
    removeFromParentAndAddTo(viewGroup)
}

/** Sets the given margins (in pixels) and keeps the others. */
fun View.applyMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    updateLayoutParams<ViewGroup.MarginLayoutParams> {
        start?.let { marginStart = it }
        top?.let { topMargin = it }
        end?.let { marginEnd = it }
        bottom?.let { bottomMargin = it }
    }
}

fun View.applyTopMargin(topMargin: Int) {
    applyMargins(top = topMargin)
}

/**
 * Grows the view's touch area to the accessible minimum (48dp a side) around its centre, through a
 * TouchDelegate on its parent, once the view is laid out.
 */
fun View.forceAccessibleTouchArea() {
    val parentView = getParentView() ?: return
    parentView.post {
        val minimumSize = (ACCESSIBLE_TOUCH_AREA_DP * resources.displayMetrics.density).toInt()
        val bounds = Rect()
        getHitRect(bounds)
        val extraWidth = (minimumSize - bounds.width()).coerceAtLeast(0) / 2
        val extraHeight = (minimumSize - bounds.height()).coerceAtLeast(0) / 2
        bounds.inset(-extraWidth, -extraHeight)
        parentView.touchDelegate = TouchDelegate(bounds, this)
    }
}

/** Whether the context belongs to an activity that is finishing or destroyed, or is null. */
fun Context?.isInvalid(): Boolean {
    val activity = this?.findActivity() ?: return this == null
    return activity.isFinishing || activity.isDestroyed
}

@JvmName("isContextInvalid")
fun isInvalid(context: Context?): Boolean = context.isInvalid()

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

private const val ACCESSIBLE_TOUCH_AREA_DP = 48

fun ViewGroup.children(): List<View> = (0 until childCount).map { getChildAt(it) }

/** Sets the listener for the spinner's selection; an alias that reads like the other view setters. */
fun android.widget.Spinner.setOnSelectedListener(listener: android.widget.AdapterView.OnItemSelectedListener) {
    onItemSelectedListener = listener
}

/** The view's parent when it is a view group (null for the root). */
val View.parentView: ViewGroup?
    @JvmName("parentViewOrNull")
    get() = parent as? ViewGroup

/** Sets the view's height to [percentage] percent of the screen's height. */
fun View.setHeightAsScreenHeightPercentage(percentage: Int) {
    val screenHeight = resources.displayMetrics.heightPixels
    updateLayoutParams<ViewGroup.LayoutParams> { height = screenHeight * percentage / 100 }
}

/** Sets the view's width to [percentage] percent of the screen's longer edge. */
fun View.setLargestScreenEdgePercentage(percentage: Int) {
    val metrics = resources.displayMetrics
    val largestEdge = maxOf(metrics.widthPixels, metrics.heightPixels)
    updateLayoutParams<ViewGroup.LayoutParams> { width = largestEdge * percentage / 100 }
}

/**
 * Sets the view's height from the dimension [heightRes], grown by the font scale when [scaleWithFont]
 * (so larger text still fits).
 */
fun View.setHeightBasedOnFontScale(@androidx.annotation.DimenRes heightRes: Int, scaleWithFont: Boolean) {
    val baseHeight = resources.getDimensionPixelSize(heightRes)
    val fontScale = if (scaleWithFont) resources.configuration.fontScale.coerceAtLeast(1f) else 1f
    updateLayoutParams<ViewGroup.LayoutParams> { height = (baseHeight * fontScale).toInt() }
}

/** Whether the text view's text is cut short (ellipsized) in its current layout. */
fun TextView.isTextTruncated(): Boolean {
    val textLayout = layout ?: return false
    return (0 until textLayout.lineCount).any { textLayout.getEllipsisCount(it) > 0 }
}

/**
 * Lets taps on the view (a list) reach [onClick] while it still scrolls: a touch that ends without
 * moving past the touch slop counts as a click.
 */
@android.annotation.SuppressLint("ClickableViewAccessibility")
fun View.passThroughClicksOnTouch(onClick: () -> Unit) {
    val touchSlop = android.view.ViewConfiguration.get(context).scaledTouchSlop
    var downX = 0f
    var downY = 0f
    setOnTouchListener { _, event ->
        when (event.actionMasked) {
            android.view.MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            android.view.MotionEvent.ACTION_UP -> {
                if (kotlin.math.abs(event.x - downX) < touchSlop && kotlin.math.abs(event.y - downY) < touchSlop) {
                    onClick()
                }
            }
        }
        false
    }
}

/**
 * Sets the guideline's fraction: [columnsLandscapePercent] when columns show in landscape,
 * [columnsPercent] when columns show otherwise, else [portraitPercent].
 */
fun androidx.constraintlayout.widget.Guideline.updatePerc(
    shouldShowColumns: Boolean,
    isLandscape: Boolean,
    columnsLandscapePercent: Float,
    columnsPercent: Float,
    portraitPercent: Float
) {
    setGuidelinePercent(
        when {
            shouldShowColumns && isLandscape -> columnsLandscapePercent
            shouldShowColumns -> columnsPercent
            else -> portraitPercent
        }
    )
}

/**
 * With [limitWidth], pads both sides so content of at most the card width (max_card_width) sits in
 * the middle of a view [width] wide; without it, clears the side paddings. Top and bottom stay.
 */
fun View.updatePaddings(width: Int, limitWidth: Boolean) {
    val sidePadding = if (limitWidth) {
        ((width - resources.getDimensionPixelSize(R.dimen.max_card_width)) / 2).coerceAtLeast(0)
    } else {
        0
    }
    setPaddingRelative(sidePadding, paddingTop, sidePadding, paddingBottom)
}
