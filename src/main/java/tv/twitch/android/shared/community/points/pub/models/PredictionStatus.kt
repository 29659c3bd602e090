/*
 * States read from PredictionEvent's "status" JSON field, including pending states and UNKNOWN.
 */
package tv.twitch.android.shared.community.points.pub.models

import androidx.annotation.Keep

@Keep
enum class PredictionStatus {
    ACTIVE,

    LOCKED,

    RESOLVE_PENDING,

    RESOLVED,

    CANCEL_PENDING,

    CANCELED,
    UNKNOWN
}
