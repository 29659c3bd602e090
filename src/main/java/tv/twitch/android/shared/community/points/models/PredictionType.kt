package tv.twitch.android.shared.community.points.models

/**
 * Represents high level classification of predictions.
 */
enum class PredictionType {
    /**
     * Classification only; per-user button and blocking rules live in PredictionUserState.
     */
    DEFAULT_PREDICTION,
    CUSTOM,
    SPECTATOR
}
