/*
 * Lists the three states a prediction button can take, including INVISIBLE.
 */
package tv.twitch.android.shared.community.points.models

enum class PredictionButtonType {
    INVISIBLE,
    PREDICTION,
    SPECTATOR
}
