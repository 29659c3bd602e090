/*
 * Codes carried by UserPredictionResult.Error: forbidden or missing events, inactive events,
 * duplicate or in-progress transactions, point limits, invalid amounts and UNKNOWN.
 */
package tv.twitch.android.shared.community.points.pub.models

enum class UserPredictionErrorCode {
    FORBIDDEN,
    NOT_FOUND,
    EVENT_NOT_ACTIVE,
    DUPLICATE_TRANSACTION,
    TRANSACTION_IN_PROGRESS,
    NOT_ENOUGH_POINTS,
    MAX_POINTS_PER_EVENT,
    MULTIPLE_OUTCOMES,
    UNKNOWN,
    INVALID_AMOUNT,
    MAX_POINTS_PER_SINGLE_PREDICTION,
    NOT_ENOUGH_POINTS_DEFAULT,
    NOT_ENOUGH_POINTS_CUSTOM,
    ;
}
