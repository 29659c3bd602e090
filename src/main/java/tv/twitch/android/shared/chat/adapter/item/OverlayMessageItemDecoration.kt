/*
 * Every visible row gets its backdrop painted in onDraw. That runs before the rows draw
 * themselves, so the text stays on top, and getItemOffsets reserves spacingPx above each row.
 */
package tv.twitch.android.shared.chat.adapter.item

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * For chat lists shown over video or camera: each message gets a rounded translucent dark background so it stays
 * readable on any picture, with a small gap between messages.
 */
class OverlayMessageItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val density = context.resources.displayMetrics.density
    /**
     * Truncated to whole pixels: at density 2.625, 4 dp gives 10.5 and so 10 px, while the float
     * radius there is 21 px.
     */
    private val spacingPx = (4 * density).toInt()
    private val cornerRadiusPx = 8 * density
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Alpha 153 of 255 makes the black about 60% opaque.
        color = Color.argb(153, 0, 0, 0)
        style = Paint.Style.FILL
    }
    /**
     * Reused for every row to avoid allocating in onDraw.
     */
    private val backgroundRect = RectF()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, spacingPx, 0, 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Translation is added so the backdrop follows rows during item animations. The offset
            // gap lies outside child bounds and stays uncovered.
            backgroundRect.set(
                child.left.toFloat() + child.translationX,
                child.top.toFloat() + child.translationY,
                child.right.toFloat() + child.translationX,
                child.bottom.toFloat() + child.translationY
            )
            canvas.drawRoundRect(backgroundRect, cornerRadiusPx, cornerRadiusPx, backgroundPaint)
        }
    }
}
