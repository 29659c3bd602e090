/*
 * Renders one feedback reason as a row in a recycler list and reports taps to the caller. The
 * adapter inflates feedback_reason_item and builds a FeedbackReasonViewHolder through the
 * generator, then calls bindToViewHolder. Binding fills in the reason text and shows the check
 * icon only for a selected reason. A new selection appears only once rows are rebound with updated
 * reasons.
 */
package tv.twitch.android.shared.recommendations.reasons

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.recommendations.R

class FeedbackReasonRecyclerItem(private val context: Context, private val feedbackReason: RecommendationsFeedbackReasonsPresenter.FeedbackReason,
                                 private val listener: (RecommendationsFeedbackReasonsPresenter.FeedbackReason) -> Unit) : RecyclerAdapterItem {
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? FeedbackReasonViewHolder)?.run {
            reason.text = context.getString(feedbackReason.reasonResId)
            // INVISIBLE rather than GONE keeps the icon's layout space, so the row does not reflow
            // when selection changes.
            checkIcon.visibility = if (feedbackReason.isSelected) View.VISIBLE else View.INVISIBLE
            // Each tap passes this item's own reason, so the listener can tell which row was
            // chosen.
            root.setOnClickListener { listener.invoke(feedbackReason) }
        }
    }

    override fun getViewHolderResId(): Int {
        return R.layout.feedback_reason_item
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { root -> FeedbackReasonViewHolder(root) }
    }

    class FeedbackReasonViewHolder(root: View) : AbstractTwitchRecyclerViewHolder(root) {
        internal val root = root
        internal val reason: TextView = root.findViewById(R.id.reason)
        internal val checkIcon: ImageView = root.findViewById(R.id.check_icon)
    }
}
