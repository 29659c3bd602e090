package tv.twitch.android.shared.celebrations.animations

import com.github.jinatonic.confetti.ConfettiSource
import kotlin.math.floor

class FlamethrowersConfettiSource(
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    flamethrowerCount: Int
) : ConfettiSource(left, top, right, bottom) {
    private val flamethrowersXPositions : MutableList<Float> = mutableListOf()
    init {
        // At least one position is required, since getInitialX indexes into the list.
        if (flamethrowerCount < 1) throw IllegalArgumentException("flamethrowerCount must be >= 1")
        // Integer division spaces flamethrowers evenly; width 1000 with 3 flamethrowers gives 250,
        // 500, 750 from left.
        val deltaX = (right - left)/(flamethrowerCount + 1)
        for (i in 0 until flamethrowerCount) {
            // Offset by deltaX so no flamethrower starts on the exact left edge
            flamethrowersXPositions.add((deltaX * (i + 1) + left).toFloat())
        }
    }

    /**
     * The horizontal position is always one of the fixed flamethrower positions, ignoring the
     * continuous range of the base source.
     */
    override fun getInitialX(random: Float): Float {
        //Convert random positions into flamethrower coordinates. Will keep throwing confetti in each flamethrower evenly
        val floor = floor(random * flamethrowersXPositions.size).toInt()

        //if we need the ceiling of the random number from Confetto then the random number
        //must be 1f.
        val index = if(floor == flamethrowersXPositions.size) { floor - 1 } else { floor }
        return flamethrowersXPositions[index]
    }
}
