package tv.twitch.android.feature.clip.editor.edit_time

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * The clip editor's film strip: a horizontal scroll view that tells one listener about every
 * scroll and lets the trim handles read its scroll offset and range.
 */
class ClipEditorEditTimeHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    interface OnScrolledListener {
        fun onScrolled()
    }

    private var onScrolledListener: OnScrolledListener? = null

    /** A null listener stops the callbacks, e.g. while the strip scrolls itself into place. */
    fun setOnScrolledListener(listener: OnScrolledListener?) {
        onScrolledListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrolledListener?.onScrolled()
    }

    public override fun computeHorizontalScrollOffset(): Int = super.computeHorizontalScrollOffset()

    public override fun computeHorizontalScrollRange(): Int = super.computeHorizontalScrollRange()
}
