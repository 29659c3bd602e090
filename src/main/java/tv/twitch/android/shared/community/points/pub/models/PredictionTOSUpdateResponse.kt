/*
 * Response values for a prediction TOS update: SUCCESS or UNKNOWN.
 */
package tv.twitch.android.shared.community.points.pub.models

enum class PredictionTOSUpdateResponse{
    SUCCESS,
    UNKNOWN
}
