/*
 * Draws a horizontal bar split into colored segments whose widths follow integer weights, clipped
 * to rounded corners. setWeights is the entry point: when the number of weights changes, it
 * rebuilds the child views through setSegmentCount, then applies the weights in a posted, animated
 * ConstraintSet update. spacerIds keeps the child ids in chain order, and setWeights compares its
 * size with the new weights to decide whether a rebuild is needed.
 */
package tv.twitch.android.shared.ui.elements.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import tv.twitch.android.app.core.applyMargins
import tv.twitch.android.core.resources.R

class MultiSegmentProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val spacerIds = mutableListOf<Int>()

    private fun setSegmentCount(options: IntArray) {
        val size = options.size

        // Fewer than two weights leave the existing segments untouched, so setWeights then still
        // sees a size mismatch and returns.
        if (size < 2) {
            return
        }

        removeAllViews()
        spacerIds.clear()

        for (i in 0 until size) {
            val view = makeSpacer()
            spacerIds.add(view.id)

            // Every segment after the first gets the multi_option_bar_divider dimension through
            // applyMargins.
            if (i != 0) {
                view.applyMargins(
                    0,
                    resources.getDimension(R.dimen.multi_option_bar_divider).toInt(),
                    0,
                    0
                )
            }

            addView(view)
        }

        val constraintSet = ConstraintSet().apply {
            clone(this@MultiSegmentProgressBar)
            // Chains the spacers between the parent's left and right edges. Each spacer has zero
            // width, so the weights split the available width: weights 3 and 1 give the first
            // segment about three quarters of it.
            createHorizontalChain(
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                spacerIds.toIntArray(),
                options.toFloatArray(),
                ConstraintSet.CHAIN_SPREAD_INSIDE
            )
        }

        constraintSet.applyTo(this)
    }

    private fun IntArray.toFloatArray(): FloatArray {
        return this.map { value -> value.toFloat() }.toFloatArray()
    }

    private fun makeSpacer(): View {
        val spacerWidth: Int = 0
        val layoutParams = LayoutParams(spacerWidth, LayoutParams.MATCH_PARENT)

        return View(context).apply spacer@{
            this@spacer.layoutParams = layoutParams
            this@spacer.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.prediction_blue, context.theme))
            this@spacer.id = View.generateViewId()
        }
    }

    /**
     * Clips all children to a rounded rectangle the size of the view, so the outer ends of the
     * first and last segments take the rounded corners.
     */
    override fun dispatchDraw(canvas: Canvas) {
        val path = Path()
        val corners = resources.getDimension(R.dimen.horizontal_progress_bar_radius)

        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), corners, corners, Path.Direction.CW)
        canvas.clipPath(path)

        super.dispatchDraw(canvas)
    }

    fun setWeights(newWeights: IntArray) {
        if (newWeights.size != spacerIds.size) {
            setSegmentCount(newWeights)
            if (newWeights.size != spacerIds.size) {
                return
            }
        }

        // All-zero weights would give the chain nothing to divide, so they are replaced by equal
        // weights of 1 and applied through a recursive call.
        if (newWeights.sum() == 0 && newWeights.isNotEmpty()) {
            val optionCount = spacerIds.size
            setWeights(IntArray(optionCount) { 1 })
            return
        }

        // Posting defers the update until pending layout has run. beginDelayedTransition then
        // animates the width change from the old weights to the new ones.
        post {
            val transitionSet = AutoTransition()
            TransitionManager.beginDelayedTransition(this@MultiSegmentProgressBar, transitionSet)

            val constraintSet = ConstraintSet().apply {
                clone(this@MultiSegmentProgressBar)
                spacerIds.forEachIndexed { index, spacerId ->
                    setHorizontalWeight(spacerId, newWeights[index].toFloat())
                }
            }
            constraintSet.applyTo(this@MultiSegmentProgressBar)
        }
    }
}
