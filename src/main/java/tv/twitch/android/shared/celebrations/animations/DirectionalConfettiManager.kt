/*
 * Extends the confetti library's manager so each confetto can start at a random angle within a set
 * range of degrees. The speed is split into x and y parts by cosine and sine, and the source can
 * be swapped after construction. The fluent setters store state that configureConfetto reads for
 * every confetto. It first lets the base class configure the confetto, then replaces the initial
 * velocity once an angle and both speeds are available.
 */
package tv.twitch.android.shared.celebrations.animations

import android.content.Context
import android.view.ViewGroup
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.confetto.Confetto
import tv.twitch.android.util.NullableUtils
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.math.cos
import kotlin.math.sin

class DirectionalConfettiManager(
    context: Context,
    confettoGenerator: ConfettoGenerator,
    confettiSource: ConfettiSource,
    parentView: ViewGroup
) : ConfettiManager(context, confettoGenerator, confettiSource, parentView) {

    // Members for initial angle of projectile
    private var minDegrees: Int? = null
    private var maxDegrees: Int? = null

    // Members for initial velocity of projectile
    private var speedX: Float? = null
    private var speedY: Float? = null

    /**
     * When set, this replaces the constructor's source for every confetto configured afterwards,
     * which lets a running animation move its origin.
     */
    private var sourceOverride: ConfettiSource? = null

    /**
     * For 0 rad the result is (speedX, 0), and for π/2 it is (0, speedY).
     */
    private fun calculateInitialVelocity(speedX: Float, speedY: Float, radian: Double): Pair<Float, Float> {
        val deltaVelocityX = speedX * cos(radian).toFloat()
        val deltaVelocityY = speedY * sin(radian).toFloat()
        return Pair(deltaVelocityX, deltaVelocityY)
    }

    private fun calculateRadian(minDegress: Int, maxDegrees: Int, random: Random): Double {
        val minRadian = Math.toRadians(minDegress.toDouble())
        // Picks a uniformly random angle in [min, max); with 0 and 359, a draw of 0.5 gives 179.5
        // degrees, about 3.13 rad.
        return minRadian + (Math.toRadians(maxDegrees.toDouble()) - minRadian) * random.nextDouble()
    }

    override fun configureConfetto(confetto: Confetto?, source: ConfettiSource, random: Random, msToAdd: Long) {
        super.configureConfetto(confetto, sourceOverride ?: source, random, msToAdd)

        confetto?.let {
            val radians = NullableUtils.ifNotNull(minDegrees, maxDegrees, random, ::calculateRadian)
            // The base class's initial velocity is replaced only when ifNotNull returns a pair.
            NullableUtils.ifNotNull(speedX, speedY, radians, ::calculateInitialVelocity)?.let { velocity ->
                val (speedX, speedY) = velocity
                it.setInitialVelocityX(speedX)
                it.setInitialVelocityY(speedY)
            }
        }
    }

    fun setDirection(minDegrees: Int, maxDegrees: Int): DirectionalConfettiManager {
        this.minDegrees = minDegrees
        this.maxDegrees = maxDegrees
        return this
    }

    fun setSourceOverride(source: ConfettiSource): DirectionalConfettiManager {
        this.sourceOverride = source
        return this
    }

    fun setSpeedX(speed: Float): DirectionalConfettiManager {
        // Stored as pixels per millisecond, so 500 px/s becomes 0.5.
        this.speedX = speed / TimeUnit.SECONDS.toMillis(1L)
        return this
    }

    fun setSpeedY(speed: Float): DirectionalConfettiManager {
        this.speedY = speed / TimeUnit.SECONDS.toMillis(1L)
        return this
    }
}
