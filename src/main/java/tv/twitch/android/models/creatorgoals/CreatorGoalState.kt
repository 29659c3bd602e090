/*
 * The states a creator goal can be in, including UNKNOWN.
 */
package tv.twitch.android.models.creatorgoals

enum class CreatorGoalState {
    UNKNOWN,
    CREATED,
    ACTIVE,
    FINISHED
}
