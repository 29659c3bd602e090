/*
 * Result types read from PredictionResult's "type" JSON field.
 */
package tv.twitch.android.shared.community.points.pub.models

import androidx.annotation.Keep

@Keep
enum class PredictionResultType {
    LOSE,
    REFUND,
    WIN,
    UNKNOWN
}
