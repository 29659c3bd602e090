/*
 * Renders one choice of a finished poll as a recycler row. The row shows the title, the vote share
 * and count as text and as a progress bar, and either a trophy for a winner or the choice's place
 * number for any other choice. The adapter calls getViewHolderResId to inflate the row layout and
 * newViewHolderGenerator to wrap it in a holder that caches the child views. It then calls
 * bindToViewHolder to fill those views from the PollsCompleteModel.
 */
package tv.twitch.android.shared.polls.voting

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.polls.PollsUtil
import tv.twitch.android.shared.polls.R
import tv.twitch.android.shared.polls.pub.PollsCompleteModel

/**
 * List item for the poll that is for polls that have completed
 */
class PollsCompleteItem(context: Context, model: PollsCompleteModel) :
    ModelRecyclerAdapterItem<PollsCompleteModel>(context, model) {

    /**
     * Looks up the child views once, when the holder is created, so each later bind of a recycled
     * row reuses them.
     */
    class PollsCompleteItemViewHolder(itemView: View) :
        AbstractTwitchRecyclerViewHolder(itemView) {
        val countProgressBar: ProgressBar = itemView.findViewById(R.id.count_progress)
        val totalCount: TextView = itemView.findViewById(R.id.vote_total_percent)
        val choiceText: TextView = itemView.findViewById(R.id.choice_text)
        val placeText: TextView = itemView.findViewById(R.id.place_text)
        val trophyIcon: ImageView = itemView.findViewById(R.id.trophy_icon)
    }

    /**
     * If the adapter passes a holder of another type, the as? cast yields null and apply is
     * skipped, so nothing is bound.
     */
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? PollsCompleteItemViewHolder)?.apply {
            // calculations
            val votePercent = PollsUtil.calculatePercentOfVotes(
                model.voteCount,
                model.totalVotes
            )

            // text
            totalCount.text = context.getString(
                tv.twitch.android.core.strings.R.string.poll_total_count, votePercent, model.voteCount)
            // One computed percentage drives both the label and the bar, which is set directly
            // with no animation, unlike the active-poll row.
            countProgressBar.progress = votePercent
            choiceText.text = model.title
            placeText.text = model.place.toString()

            // Winners get the success fill behind the bar and black text. Both branches set the
            // same four colours, so a recycled holder never keeps tints left over from the other
            // branch.
            if (model.isWinner) {
                countProgressBar.progressBackgroundTintList =
                    ContextCompat.getColorStateList(
                        context,
                        tv.twitch.android.core.resources.R.color.fill_success_new
                    )
                countProgressBar.progressTintList =
                    ContextCompat.getColorStateList(
                        context,
                        tv.twitch.android.core.ui.kit.resources.R.color.opac_b_2
                    )
                choiceText.setTextColor(ContextCompat.getColor(context, tv.twitch.android.core.ui.kit.resources.R.color.black))
                totalCount.setTextColor(ContextCompat.getColor(context, tv.twitch.android.core.ui.kit.resources.R.color.black))
                // Only winners start the trophy animation; the icon's visibility is set below for
                // both cases.
                PollsUtil.animateWinnerIcon(context, trophyIcon)
            } else {
                countProgressBar.progressBackgroundTintList =
                    ContextCompat.getColorStateList(
                        context,
                        tv.twitch.android.core.resources.R.color.polls_item_background
                    )
                countProgressBar.progressTintList =
                    ContextCompat.getColorStateList(
                        context,
                        tv.twitch.android.core.resources.R.color.polls_item_progress
                    )
                choiceText.setTextColor(ContextCompat.getColor(context, tv.twitch.android.core.resources.R.color.text_alt))
                totalCount.setTextColor(ContextCompat.getColor(context, tv.twitch.android.core.resources.R.color.text_alt))
            }

            // visibility
            trophyIcon.visibilityForBoolean(model.isWinner)
            // Trophy and place number are mutually exclusive: a winner shows the trophy, and any
            // other choice shows its place.
            placeText.visibilityForBoolean(!model.isWinner)

        }
    }

    /**
     * The holder factory and the layout id below together tell the adapter how to create rows for
     * this item type.
     */
    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view ->
            PollsCompleteItemViewHolder(view)
        }
    }

    override fun getViewHolderResId(): Int {
        return R.layout.polls_complete_item
    }
}
