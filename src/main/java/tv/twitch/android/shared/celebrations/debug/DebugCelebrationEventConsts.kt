/*
 * Holds one shared constant that fixes celebration intensity at CUTE.
 */
package tv.twitch.android.shared.celebrations.debug

import tv.twitch.android.shared.celebrations.model.CelebrationIntensity

class DebugCelebrationEventConsts {
    companion object {
        val DEBUG_INTENSITY = CelebrationIntensity.CUTE
    }
}
