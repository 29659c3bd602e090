package tv.twitch.android.shared.community.points.models

/**
 * Represents user-specific parameters of prediction state. In particular, this class contains
 * information about if and why user can't make a guess in specific prediction
 */
sealed class PredictionUserState {

    /**
     * Every state exposes both values, so a view can read them without checking which subclass it
     * holds.
     */
    abstract val blockedMessageType: tv.twitch.android.shared.community.points.models.PredictionBlockedMessageType

    abstract val buttonVisibilityType: tv.twitch.android.shared.community.points.models.PredictionButtonType

    /**
     * Represents button state if predictor have guessed
     * for current prediction and prediction is still active
     */
    data class ActivePredictedSpectator(
        override val blockedMessageType: tv.twitch.android.shared.community.points.models.PredictionBlockedMessageType,
        val outcomeTitle: String,
        val outcomeColor: Int
    ) : PredictionUserState() {
        /**
         * A spectator who already guessed sees no button, since the chosen outcome title and color
         * are shown instead.
         */
        override val buttonVisibilityType = tv.twitch.android.shared.community.points.models.PredictionButtonType.INVISIBLE
    }

    /**
     * Represents button state if predictor haven't guessed
     * for current prediction and prediction is still active
     */
    data class ActiveNotPredictedSpectator(
        override val blockedMessageType: tv.twitch.android.shared.community.points.models.PredictionBlockedMessageType,
    ) : PredictionUserState() {
        /**
         * Unlike the predicted case, a spectator who has not guessed still gets the spectator
         * button.
         */
        override val buttonVisibilityType = tv.twitch.android.shared.community.points.models.PredictionButtonType.SPECTATOR
    }

    /**
     * Represents button state if predictor can make a guess
     * for current prediction and prediction is still active
     */
    data class ActiveAllowedPredictor(
        val communityPointsPredictionLimit: Int,
        val buttonStateList: List<tv.twitch.android.shared.community.points.models.DefaultPredictionsButtonState>,
        val userSpentState: tv.twitch.android.shared.community.points.models.UserSpentState?
    ) : PredictionUserState() {
        /**
         * An allowed predictor is never blocked, so the message is fixed rather than passed in.
         */
        override val blockedMessageType: tv.twitch.android.shared.community.points.models.PredictionBlockedMessageType = tv.twitch.android.shared.community.points.models.PredictionBlockedMessageType.NO_MESSAGE
        /**
         * Blocked and allowed predictors share the PREDICTION button; only blockedMessageType
         * tells them apart.
         */
        override val buttonVisibilityType = tv.twitch.android.shared.community.points.models.PredictionButtonType.PREDICTION
    }

    /**
     * Represents button state if predictor can't make a guess
     * for current prediction and prediction is still active
     */
    data class ActiveBlockedPredictor(
        override val blockedMessageType: tv.twitch.android.shared.community.points.models.PredictionBlockedMessageType
    ) : PredictionUserState() {
        override val buttonVisibilityType = tv.twitch.android.shared.community.points.models.PredictionButtonType.PREDICTION
    }

    /**
     * Represents button state if current prediction is locked for guesses
     * (guesses are not allowed)
     */
    object Locked : PredictionUserState() {
        /**
         * Locked and Resolved carry no per-user data, so single objects serve every user and
         * compare equal by identity.
         */
        override val blockedMessageType = tv.twitch.android.shared.community.points.models.PredictionBlockedMessageType.NO_MESSAGE
        override val buttonVisibilityType = tv.twitch.android.shared.community.points.models.PredictionButtonType.INVISIBLE
    }

    /**
     * Represents button state if current prediction is resolved and no longer active
     */
    object Resolved : PredictionUserState() {
        override val blockedMessageType = tv.twitch.android.shared.community.points.models.PredictionBlockedMessageType.NO_MESSAGE
        override val buttonVisibilityType = tv.twitch.android.shared.community.points.models.PredictionButtonType.INVISIBLE
    }
}
