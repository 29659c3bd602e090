/*
 * Multiplier reasons; Gson matches JSON strings to these constant names exactly.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep

@Keep
enum class PointGainMultiplierReason {
    SUB_T1,
    SUB_T2,
    SUB_T3
}
