/*
 * Implements PollsApi by building GraphQL queries and mutations, running them through
 * GraphQlService as RxJava Singles and mapping each response with PollModelParser. Reads cover a
 * channel's points settings for polls and the current viewable poll. Voting has two overloads: one
 * by choice index within a channel, the other by choice and poll ids with an optional number of
 * channel points. The vote id is always supplied by the caller.
 */
package tv.twitch.android.shared.communitypoints.network

import com.apollographql.apollo3.api.Optional
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.VoteInPollsResponse
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.polls.pub.PollCommunityPointsModel
import tv.twitch.android.shared.polls.pub.PollModelResponse
import tv.twitch.android.shared.polls.pub.PollsApi
import tv.twitch.gql.AndroidPollsMutation
import tv.twitch.gql.PollsCommunityPointsVoteQuery
import tv.twitch.gql.PollsVoteMutation
import tv.twitch.gql.ViewablePollQuery
import tv.twitch.gql.type.PollVoteTokensInput
import tv.twitch.gql.type.VoteInPollByChoiceIndexInput
import tv.twitch.gql.type.VoteInPollInput

class PollsApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val pollModelParser: PollModelParser
) : PollsApi {
    override fun getChannelCommunityPointsSettingsForPolls(channelId: Int): Single<PollCommunityPointsModel> {
        return graphQlService.singleForQuery(PollsCommunityPointsVoteQuery(channelId.toString()), { data ->
            pollModelParser.parsePollsCommunityPointsSettings(data)
        })
    }

    /**
     * Here the channel id is already a string, unlike the points settings call, which converts an
     * integer.
     */
    override fun getPollModel(channelId: String): Single<PollModelResponse> {
        val query = ViewablePollQuery(channelId)
        return graphQlService.singleForQuery(query, { data ->
            val poll = data.user?.viewablePoll
            poll?.let { nonNullPoll ->
                pollModelParser.parseViewablePollQueryResponse(nonNullPoll)
            } ?: PollModelResponse.Error
        })
    }

    override fun voteInPoll(channelId: String, userId: String, choiceIndex: Int, voteId: String): Single<VoteInPollsResponse> {
        val pollIndexedVoteInput = VoteInPollByChoiceIndexInput(
            channelId,
            choiceIndex,
            userID = userId,
            voteID = voteId
        )
        return graphQlService.singleForMutation(AndroidPollsMutation(pollIndexedVoteInput), { data ->
            pollModelParser.parseIndexedVoteResponse(data)
        })
    }

    override fun voteInPoll(choiceId: String, pollId: String, userId: String, voteId: String, tokenCount: Int?): Single<VoteInPollsResponse> {
        // A null tokenCount becomes 0, and the tokens field is always sent as Optional.Present, so
        // the mutation always carries a channel points count, possibly zero.
        val pollTokenVotes = PollVoteTokensInput(
            channelPoints = tokenCount ?: 0
        )

        val pollVoteInput = VoteInPollInput(
            choiceID = choiceId,
            pollID = pollId,
            tokens = Optional.Present(pollTokenVotes),
            userID = userId,
            voteID = voteId
        )

        return graphQlService.singleForMutation(PollsVoteMutation(pollVoteInput), { data ->
            pollModelParser.parseVoteResponse(data)
        })
    }
}
