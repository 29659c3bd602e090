/*
 * Lists the failure reasons a goal contribution can report, carried inside
 * GoalContributionResponse.Error.
 */
package tv.twitch.android.models.communitychallenges

enum class GoalContributionError {
    NOT_CURRENTLY_REDEEMABLE,
    NOT_ENOUGH_POINTS,
    NOT_FOUND,
    FORBIDDEN,
    MAX_PER_STREAM,
    TRANSACTION_IN_PROGRESS,
    DUPLICATE_TRANSACTION,
    USER_BANNED,
    UNKNOWN
}
