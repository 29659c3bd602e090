/*
 * Chooses start x positions for falling confetti. A shuffled pool of random fractions, half in
 * each half of the line, is consumed one per call. Once the pool is exhausted, the base
 * ConfettiSource decides.
 */
package tv.twitch.android.shared.celebrations.animations

import com.github.jinatonic.confetti.ConfettiSource
import kotlin.random.Random

class RainfallConfettiSource(left: Int, top: Int, right: Int, bottom: Int) :
    ConfettiSource(left, top, right, bottom) {

    /**
     * Holds 2 * NUM_BATCHES = 20 fractions. They are taken from the end of the list.
     */
    private val positionsList = mutableListOf<Float>()

    init {
        // Each batch adds one position in the left half and one in the right half
        for (j in (0 until NUM_BATCHES)) {
            positionsList.add(Random.nextFloat() / 2)
            positionsList.add(0.5f + Random.nextFloat() / 2)
        }
        positionsList.shuffle()
    }

    override fun getInitialX(fraction: Float): Float {
        return if (positionsList.isNotEmpty()) {
            // The fraction is scaled into [x0, x1]. For example, x0 = 100, x1 = 300 and 0.75 give
            // 250.
            x0 + (x1 - x0) * positionsList.removeLast()
        } else {
            super.getInitialX(fraction)
        }
    }

    companion object {
        const val NUM_BATCHES = 10
    }
}
