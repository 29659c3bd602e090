package tv.twitch.android.shared.ui.elements.overlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import java.util.Random

/**
 * Draws a grid of 4dp blocks, each either transparent or black/white at 10-60 alpha, redrawn every
 * 200ms while animating.
 */
class AnimatedStaticNoiseView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val paint: Paint = Paint().apply {
        style = Paint.Style.FILL
    }

    private val random = Random()
    private var isAnimating = false
    private val animationHandler = Handler(Looper.getMainLooper())

    // Possible colors: black and white
    private val colors = listOf(Color.rgb(0, 0, 0), Color.rgb(255, 255, 255))

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        val width = width
        val height = height
        
        // Blocks of 4dp each
        val blockSize = (4 * context.resources.displayMetrics.density).toInt()

        // Draw random static blocks
        for (x in 0 until width step blockSize) {
            for (y in 0 until height step blockSize) {
                // About half of the blocks get a color, the rest stay transparent
                if (random.nextDouble() < 0.5) {
                    // Set the color to be white/black with an alpha between 10 and 60
                    val alpha = (random.nextInt(6) + 1) * 10
                    val color = colors[random.nextInt(colors.size)]
                    // Rebuilds the chosen color with the random alpha; only its RGB channels are
                    // kept.
                    paint.color = Color.argb(alpha, color shr 16 and 0xFF, color shr 8 and 0xFF, color and 0xFF)
                } else {
                    // Make transparent
                    paint.color = 0
                }
                
                // Draw the block with chosen color
                canvas.drawRect(
                        x.toFloat(),
                    y.toFloat(),
                    (x + blockSize).toFloat(),
                    (y + blockSize).toFloat(),
                    paint
                )
            }
        }

        // Schedule the next draw while still animating
        if (isAnimating) {
            // Each draw schedules the next, so one invalidate keeps the loop going until
            // stopAnimation.
            animationHandler.postDelayed({ invalidate() }, 200L)
        }
    }

    fun startAnimation() {
        isAnimating = true
        invalidate()
    }

    fun stopAnimation() {
        isAnimating = false
        // Removes the pending redraw so no further frame is queued after stopping.
        animationHandler.removeCallbacksAndMessages(null)
    }

    companion object
}
