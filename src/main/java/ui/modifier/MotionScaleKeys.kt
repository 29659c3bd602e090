/*
 * Maps any MotionDurationScale to its shared coroutine-context key, ignoring the given instance.
 */
package ui.modifier

import androidx.compose.ui.MotionDurationScale
import kotlin.coroutines.CoroutineContext

object MotionScaleKeys {
    @JvmStatic
    fun keyOf(motionScale: MotionDurationScale): CoroutineContext.Key<*> = MotionDurationScale.Key
}
