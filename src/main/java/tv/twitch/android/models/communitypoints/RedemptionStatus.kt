/*
 * The four states a redemption can have; Gson maps JSON strings to these names.
 */
package tv.twitch.android.models.communitypoints

import androidx.annotation.Keep

@Keep
enum class RedemptionStatus {
    CANCELED,
    FULFILLED,
    UNFULFILLED,
    REPORTED
}
