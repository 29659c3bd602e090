/*
 * Groups a poll with the viewer's submitted choice, selected choice and points state.
 */
package tv.twitch.android.shared.polls.pub

data class PollInfo(
    val pollModel: PollModel,
    val submittedPollChoice: PollVoteChoice?,
    val pollCommunityPointsModel: PollCommunityPointsModel,
    val pollVoter: PollVoter? = null,
    val currentlySelectedVoteChoiceId: String?
) {
    /**
     * Returns false when nothing was submitted or the submission belongs to another poll.
     */
    fun isVoteOnActivePoll() = submittedPollChoice?.pollId == pollModel.id
}
