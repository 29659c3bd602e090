package tv.twitch.android.shared.celebrations.model

import androidx.annotation.Keep

/**
 * Kind of effect shown for a celebration.
 */
@Keep
enum class CelebrationEffect {
    FIREWORKS,
    RAIN,
    FLAMETHROWER,
    FLOAT,
    /**
     * Listed as a value of its own, separate from the effects above.
     */
    UNKNOWN,
}
