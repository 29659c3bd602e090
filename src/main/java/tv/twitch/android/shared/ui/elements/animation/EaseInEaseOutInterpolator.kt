package tv.twitch.android.shared.ui.elements.animation

import android.view.animation.Interpolator
import kotlin.math.pow

/**
 * Starts slowly, speeds up and slows down again at the end; a higher power makes the start and
 * end slower.
 */
class EaseInEaseOutInterpolator(private val power: Double) : Interpolator {

    override fun getInterpolation(input: Float): Float {
        val t = input.toDouble()
        return if (t < 0.5) {
            (2.0.pow(power - 1) * t.pow(power)).toFloat()
        } else {
            (1 - (-2 * t + 2).pow(power) / 2).toFloat()
        }
    }
}
