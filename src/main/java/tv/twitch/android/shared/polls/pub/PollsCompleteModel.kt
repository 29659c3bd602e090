/*
 * Holds one choice's final result, and isWinner needs both place 1 and at least one vote.
 */
package tv.twitch.android.shared.polls.pub

data class PollsCompleteModel(val title: String, val voteCount: Int, val totalVotes: Int, val place: Int) {
    val isWinner: Boolean
        get() {
            // For example, place 1 with voteCount 0 gives false.
            return place == 1 && voteCount > 0
        }
}
