/*
 * Converts generated GraphQL poll data into the app's poll models and result types.
 * parseViewablePollQueryResponse builds a full PollModel through the private helpers, and fails as
 * a whole only when the start time cannot be read. parsePollsCommunityPointsSettings reads a
 * channel's points settings, falling back to defaults. The two vote-response parsers share
 * convertErrorCode. The class keeps no state, so its methods may be called in any order.
 */
package tv.twitch.android.shared.communitypoints.network

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.models.VoteInPollError
import tv.twitch.android.models.VoteInPollsResponse
import tv.twitch.android.shared.polls.pub.PollChannelPointsVoteSettings
import tv.twitch.android.shared.polls.pub.PollChoice
import tv.twitch.android.shared.polls.pub.PollCommunityPointsModel
import tv.twitch.android.shared.polls.pub.PollModel
import tv.twitch.android.shared.polls.pub.PollModelResponse
import tv.twitch.android.shared.polls.pub.PollState
import tv.twitch.android.shared.polls.pub.PollTopCommunityPointsContributor
import tv.twitch.android.shared.polls.pub.PollVoter
import tv.twitch.android.shared.polls.pub.PollVotes
import tv.twitch.gql.AndroidPollsMutation
import tv.twitch.gql.PollsCommunityPointsVoteQuery
import tv.twitch.gql.PollsVoteMutation
import tv.twitch.gql.ViewablePollQuery
import tv.twitch.gql.type.PollStatus
import tv.twitch.gql.type.VoteInPollErrorCode

/**
 * Helper class to convert PollModel GQL data into a Kotlin data model
 */
class PollModelParser @Inject constructor() {

    /**
     * Folds many server error codes into a few app categories; for example TOKENS_REQUIRED and
     * VOTE_ID_CONFLICT are both reported as ALREADY_VOTED, and any code not listed becomes
     * UNKNOWN.
     */
    private fun convertErrorCode(code: VoteInPollErrorCode): VoteInPollError {
        return when (code) {
            VoteInPollErrorCode.POLL_NOT_ACTIVE,
            VoteInPollErrorCode.POLL_NOT_FOUND -> VoteInPollError.NO_POLL

            VoteInPollErrorCode.VOTE_ID_CONFLICT,
            VoteInPollErrorCode.TOKENS_REQUIRED,
            VoteInPollErrorCode.MULTI_CHOICE_VOTE_FORBIDDEN -> VoteInPollError.ALREADY_VOTED

            VoteInPollErrorCode.INVALID_CHOICE_INDEX,
            VoteInPollErrorCode.INVALID_CHOICE_ID -> VoteInPollError.INVALID_CHOICE

            else -> VoteInPollError.UNKNOWN
        }
    }

    private fun parseChoiceVotes(votes: ViewablePollQuery.Votes): PollVotes {
        return PollVotes(votes.total)
    }

    /**
     * Keeps the server's choice order, since the mapped list has one entry per choice in the same
     * sequence.
     */
    private fun parsePollChoices(choices: List<ViewablePollQuery.Choice>): List<PollChoice> {
        return choices.map { choice ->
            PollChoice(choice.id, choice.title, parseChoiceVotes(choice.votes))
        }
    }

    private fun parsePollSettings(settings: ViewablePollQuery.Settings): PollModel.Settings {
        return PollModel.Settings(
            PollChannelPointsVoteSettings(
                settings.communityPointsVotes.isEnabled,
                settings.communityPointsVotes.cost
            )
        )
    }

    /**
     * The when has no else branch, so a new PollStatus value will not compile until it gets a
     * branch; both UNKNOWN and the generated fallback UNKNOWN__ map to Unknown.
     */
    private fun parsePollStatus(status: PollStatus): PollState {
        return when (status) {
            PollStatus.ACTIVE -> PollState.Active
            PollStatus.COMPLETED -> PollState.Completed
            PollStatus.TERMINATED -> PollState.Terminated
            PollStatus.ARCHIVED -> PollState.Archived
            PollStatus.MODERATED -> PollState.Moderated
            PollStatus.UNKNOWN,
            PollStatus.UNKNOWN__ -> PollState.Unknown
        }
    }

    /**
     * The poll-wide tally comes as a separate generated type from the per-choice Votes, hence this
     * second helper that also keeps only the total.
     */
    private fun parsePollVotes(votes: ViewablePollQuery.Votes2): PollVotes {
        return PollVotes(votes.total)
    }

    /**
     * Expects a UTC timestamp with exactly three fraction digits and a literal Z, and returns
     * epoch milliseconds. SimpleDateFormat.parse throws ParseException on a non-matching string
     * rather than returning null. A new formatter is made per call, so no SimpleDateFormat, which
     * is not thread-safe, is shared.
     */
    private fun parseStartTime(startTime: String): Long? {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return simpleDateFormat.parse(startTime)?.time
    }

    private fun parseTopCommunityPointsContributor(
        contributor: ViewablePollQuery.TopCommunityPointsContributor?
    ): PollTopCommunityPointsContributor? {
        // The inner return exits the whole function, so a contributor is produced only when the
        // contributor, its user and its display name are all non-null; any missing link falls
        // through to null.
        contributor?.let { nonNullContributor ->
            nonNullContributor.user?.let { user ->
                user.displayName?.let { displayName ->
                    return PollTopCommunityPointsContributor(
                        nonNullContributor.communityPointsAmount,
                        displayName
                    )
                }
            }
        }

        return null
    }

    private fun parseVoterPollVotes(self: ViewablePollQuery.Self?): PollVoter? {
        // The inner return exits the function; the result is null when self, voter or votes is
        // missing.
        return self?.voter?.votes?.let {
            return PollVoter(PollVoter.Votes(it.total))
        }
    }

    /**
     * A null mutation result or a null error code both count as Success; only a present code
     * becomes an Error.
     */
    fun parseIndexedVoteResponse(pollVoteData: AndroidPollsMutation.Data): VoteInPollsResponse {
        val error = pollVoteData.voteInPollByChoiceIndex?.error?.code

        return error?.let { nonNullError ->
            VoteInPollsResponse.Error(convertErrorCode(nonNullError))
        } ?: VoteInPollsResponse.Success
    }

    fun parsePollsCommunityPointsSettings(data: PollsCommunityPointsVoteQuery.Data): PollCommunityPointsModel {
        // A missing user or channel yields a default PollCommunityPointsModel; missing settings
        // mean disabled with no name, and a missing balance becomes 0.
        data.user?.channel?.let { channel ->
            val settings = channel.communityPointsSettings
            val isEnabled = settings?.isEnabled ?: false
            val customPointsName = settings?.name
            val selfBalance = channel.self?.communityPoints?.balance ?: 0
            val imageUrl = settings?.image?.communityPointsImageFragment?.url2x

            return PollCommunityPointsModel(
                isEnabled,
                customPointsName,
                selfBalance,
                imageUrl
            )
        }

        return PollCommunityPointsModel()
    }

    fun parseViewablePollQueryResponse(viewablePoll: ViewablePollQuery.ViewablePoll): PollModelResponse {
        // An unparseable start time makes the whole poll an Error, while other fields pass through
        // as given.
        val startTime = parseStartTime(viewablePoll.startedAt)
        return startTime?.let { nonNullStartTime ->
            PollModelResponse.Success(
                PollModel(
                    viewablePoll.id,
                    viewablePoll.title,
                    parsePollStatus(viewablePoll.status),
                    parsePollChoices(viewablePoll.choices),
                    nonNullStartTime,
                    TimeUnit.SECONDS.toMillis(viewablePoll.durationSeconds.toLong()),
                    parsePollVotes(viewablePoll.votes),
                    parseVoterPollVotes(viewablePoll.self),
                    parseTopCommunityPointsContributor(viewablePoll.topCommunityPointsContributor),
                    parsePollSettings(viewablePoll.settings)
                )
            )
        } ?: PollModelResponse.Error
    }

    /**
     * Same rule as the indexed vote: no error code means Success.
     */
    fun parseVoteResponse(pollVoteData: PollsVoteMutation.Data): VoteInPollsResponse {
        val error = pollVoteData.voteInPoll?.error?.code

        return error?.let { nonNullError ->
            VoteInPollsResponse.Error(convertErrorCode(nonNullError))
        } ?: VoteInPollsResponse.Success
    }
}
