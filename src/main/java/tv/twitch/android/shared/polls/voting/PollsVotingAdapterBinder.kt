package tv.twitch.android.shared.polls.voting

import android.content.Context
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.polls.pub.PollInfo
import tv.twitch.android.shared.polls.pub.PollModel
import tv.twitch.android.shared.polls.pub.PollsCompleteModel
import tv.twitch.android.shared.polls.pub.PollsVoteModel
import tv.twitch.android.shared.polls.voting.PollsVotingViewDelegate.ViewEvent

class PollsVotingAdapterBinder @Inject constructor(
    val adapter: TwitchAdapter,
    private val eventDispatcher: EventDispatcher<ViewEvent>
) {
    fun bindActivePoll(pollInfo: PollInfo, context: Context) {
        val pollVotes = pollInfo.pollModel.choices
        // Only the choice whose id equals the currently selected id is marked selected; with no
        // match, no choice is.
        val adapterItems = pollVotes.map { eachVote ->
            val model = PollsVoteModel(
                pollInfo, eachVote,
                (eachVote.id == pollInfo.currentlySelectedVoteChoiceId)
            )
            PollsVotingItem(context, model, eventDispatcher)
        }
        // Replaces the whole list, so completed items from an earlier bind do not remain.
        adapter.setAdapterItems(adapterItems)
    }

    fun bindCompletedPoll(pollModel: PollModel, context: Context) {
        val pollVotes = pollModel.choices

        // Separate the list into a list of lists each with the same number of votes,
        // ordered from the highest vote total to the lowest
        val splitPolls =
            pollVotes.groupBy { pollChoice ->
                pollChoice.votes.total
            }.toSortedMap(reverseOrder()).values

        // PollsCompleteItems created from each PollChoice, placed by the rank of their
        // vote total (choices with equal totals share a place)
        val completedPollVotes = splitPolls.foldIndexed(listOf<List<PollsCompleteItem>>()) { index, acc, votes ->
            val model = votes.map {
                // The place is the bucket index plus one, so ties share a place and the next place
                // is not skipped. With totals 5, 5, 3 the places are 1, 1, 2.
                PollsCompleteItem(
                    context,
                    PollsCompleteModel(
                        it.title,
                        it.votes.total,
                        pollModel.votes.total,
                        index + 1
                    )
                )
            }
            // Each bucket is appended in rank order, then the buckets are flattened so items stay
            // ordered from most to fewest votes.
            acc + listOf(model)
        }.flatten()

        adapter.setAdapterItems(completedPollVotes)
    }

    fun getEventObserver(): Flowable<ViewEvent> = eventDispatcher.eventObserver()
}
