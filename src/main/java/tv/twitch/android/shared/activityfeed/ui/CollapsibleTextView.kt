package tv.twitch.android.shared.activityfeed.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import tv.twitch.android.shared.activityfeed.R

/**
 * Text view that is collapsible. If collapsed, text will be limited to a certain number of
 * lines.
 */
class CollapsibleTextView : AppCompatTextView {

    private var foregroundDrawable: Drawable? = null
    /**
     * Whether the TextView is expanded. Toggled by clicking the view.
     */
    internal var isExpanded = false
    /**
     * Whether the text is collapsible. Computed on measure; null before that.
     */
    internal var isCollapsible : Boolean? = null
    internal var numLinesForTruncation = 0
    private var collapsedHeight = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setAttributes(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        setAttributes(attrs, defStyle)
    }

    private fun setAttributes(attrs: AttributeSet, defStyle: Int) {
        val a = context.theme.obtainStyledAttributes(
                attrs, R.styleable.CollapsibleTextView, defStyle, 0)
        foregroundDrawable = a.getDrawable(R.styleable.CollapsibleTextView_edgeGradient)
        numLinesForTruncation = a.getInteger(R.styleable.CollapsibleTextView_numLinesForTruncation, 0)
        collapsedHeight = a.getDimensionPixelSize(R.styleable.CollapsibleTextView_collapsedHeight, 0)
        a.recycle()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // The edge drawable is painted over the text only while it is truncated.
        if (isCollapsible == true && !isExpanded) {
            foregroundDrawable?.draw(canvas)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        //Reset expansion and collapsibility
        isExpanded = false
        // Clearing to null makes the next onMeasure decide collapsibility again, since a
        // reattached view may hold different text.
        isCollapsible = null
        maxLines = Integer.MAX_VALUE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Collapsibility is decided once, on the first measure after creation or reattach, by
        // comparing the full natural height with collapsedHeight; later measures reuse it even
        // though maxLines has since cut the height.
        if (isCollapsible == null) {
            isCollapsible = measuredHeight > collapsedHeight
        }

        if (isCollapsible == true) {
            // Limit lines below numLines. If lines fewer than this, the text view will
            // just trivially take its full height.
            maxLines = if (isExpanded) Integer.MAX_VALUE else numLinesForTruncation
            // The listener is set on every collapsible measure; it flips isExpanded and the
            // matching maxLines.
            setOnClickListener(onClickListener)
        } else {
            // Text that is not collapsible gets no line limit and loses the toggle, so
            // clicks do nothing.
            maxLines = Integer.MAX_VALUE
            setOnClickListener(null)
        }

        // The bounds follow the measured size so the drawable covers the whole view.
        foregroundDrawable?.setBounds(0, 0, measuredWidth, measuredHeight)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        foregroundDrawable?.setBounds(0, 0, w, h)
        invalidate()
    }

    private val onClickListener : (View) -> Unit = {
        isExpanded = !isExpanded
        if (isCollapsible == true) {
            maxLines = if (isExpanded) Integer.MAX_VALUE else numLinesForTruncation
        }
    }

    fun setForegroundDrawable(foregroundDrawable: Drawable?){
        this.foregroundDrawable = foregroundDrawable
    }
}
