/*
 * Declares intensity levels in ordinal order, CUTE through EXTINCTION_EVENT, then UNKNOWN.
 */
package tv.twitch.android.shared.celebrations.model

import androidx.annotation.Keep

/**
 * Level of the celebration.
 */
@Keep
enum class CelebrationIntensity {
    CUTE,
    NOICE,
    COOL,
    WOW,
    POG_CHAMP,
    OMEGA_POG,
    EXTINCTION_EVENT,
    UNKNOWN,
}
