package tv.twitch.android.shared.polls.pub

import io.reactivex.Single
import tv.twitch.android.models.VoteInPollsResponse

interface PollsApi {

    fun getPollModel(pollId: String): Single<PollModelResponse>
    fun getChannelCommunityPointsSettingsForPolls(channelId: Int): Single<PollCommunityPointsModel>
    /**
     * Points are nullable, so this overload can send a vote without them.
     */
    fun voteInPoll(channelId: String, pollId: String, choiceId: String, sessionId: String, points: Int?): Single<VoteInPollsResponse>
    fun voteInPoll(channelId: String, pollId: String, votes: Int, choiceId: String): Single<VoteInPollsResponse>
}
