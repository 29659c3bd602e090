/*
 * Gain reasons; renaming a constant stops Gson matching that reason_code string.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep

@Keep
enum class PointGainReason {
    WATCH,
    WATCH_STREAK,
    FOLLOW,
    SUBSCRIBE,
    PRIME_SUB,
    CLAIM,
    REFUND,
    CHEER,
    RAID,
    SUB_GIFT,
    PREDICTION
}
