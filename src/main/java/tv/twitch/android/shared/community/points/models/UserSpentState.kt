/*
 * Pairs a prediction index with an amount in one immutable value.
 */
package tv.twitch.android.shared.community.points.models

data class UserSpentState(val predictionIndex: Int, val amount: Int)
