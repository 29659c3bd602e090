/*
 * Renders one choice of a poll still open for voting as a recycler row. The row has a radio button
 * with the choice title, a vote count and percentage label, and an animated progress bar. Tapping
 * the row or its button pushes a PollOptionClicked event with the choice id into the shared
 * EventDispatcher. Whatever observes that dispatcher decides what the vote does.
 */
package tv.twitch.android.shared.polls.voting

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.polls.PollsUtil
import tv.twitch.android.shared.polls.R
import tv.twitch.android.shared.polls.pub.PollsVoteModel
import tv.twitch.android.shared.polls.voting.PollsVotingViewDelegate.ViewEvent

/**
 * List item for active polls
 */
class PollsVotingItem(
    context: Context,
    model: PollsVoteModel,
    private val eventDispatcher: EventDispatcher<ViewEvent>
) : ModelRecyclerAdapterItem<PollsVoteModel>(context, model) {

    /**
     * Caches the row's child views so that each bind only updates them.
     */
    class PollsVotingItemViewHolder(itemView: View) :
        AbstractTwitchRecyclerViewHolder(itemView) {
        val voteCountProgressBar: ProgressBar = itemView.findViewById(R.id.vote_count_progress)
        val voteButton: RadioButton = itemView.findViewById(R.id.vote_radio_button)
        val voteContainer: ViewGroup = itemView.findViewById(R.id.vote_container)
        val totalCount: TextView = itemView.findViewById(R.id.vote_total_percent)

    }

    /**
     * Both click listeners funnel here, so either touch target emits the same event, carrying only
     * the choice id.
     */
    private fun sendSelectedVote() {
        eventDispatcher.pushEvent(ViewEvent.PollOptionClicked(model.pollChoice.id))
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? PollsVotingItemViewHolder)
            ?.apply {
                // calculations
                val currentVoteCount = model.pollChoice.votes.total
                // The share is taken against the whole poll's total from pollInfo, the same total
                // for every row.
                val votePercent =
                    PollsUtil.calculatePercentOfVotes(
                        currentVoteCount,
                        model.pollInfo.pollModel.votes.total
                    )

                // logic listeners
                voteContainer.setOnClickListener { sendSelectedVote() }
                // Listeners are reassigned on each bind, so a recycled holder reports the choice
                // it currently shows.
                voteButton.setOnClickListener { sendSelectedVote() }

                // text
                voteButton.text = model.pollChoice.title
                // Checked state is restored from the model on every bind, so a recycled row does
                // not carry over another choice's selection.
                voteButton.isChecked = model.isSelected
                totalCount.text = context.getString(
                    tv.twitch.android.core.strings.R.string.poll_total_count, votePercent, currentVoteCount)

                // animation
                PollsUtil.animateUpdate(voteCountProgressBar, votePercent)
            }
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view ->
            PollsVotingItemViewHolder(view)
        }
    }

    override fun getViewHolderResId(): Int {
        return R.layout.polls_voting_item
    }
}
