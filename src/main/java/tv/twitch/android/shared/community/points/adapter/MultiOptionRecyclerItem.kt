/*
 * Draws one prediction outcome row: title, badge, percentage bar, points total and an optional
 * callout. Each row reads its data from the shared PredictionDetailsUIModel by its outcome index.
 * Tapping the row pushes SelectPrediction with that same index through the dispatcher owned by the
 * binder.
 */
package tv.twitch.android.shared.community.points.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.core.strings.R as CoreStringsR
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.models.PredictionDetailsUIModel
import tv.twitch.android.shared.community.points.viewdelegate.MultiOptionPredictionViewDelegate
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

/**
 * index is the outcome's position in model.outcomeDetailsList and in the event's outcomes. chosen
 * marks the viewer's own pick.
 */
class MultiOptionRecyclerItem constructor(
    activity: FragmentActivity,
    model: PredictionDetailsUIModel,
    private val eventDispatcher: EventDispatcher<MultiOptionPredictionViewDelegate.Event>,
    private val badgeImage: String?,
    private val index: Int,
    private val chosen: Boolean
) : ModelRecyclerAdapterItem<PredictionDetailsUIModel>(activity, model) {

    /**
     * Looks up every child view once per inflated layout, so binding only assigns values.
     */
    private class PredictionOutcomeViewHolder(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {
        val outcomeContainer = itemView.findViewById<ViewGroup>(R.id.prediction_outcome_container)
        val badge = itemView.findViewById<NetworkImageWidget>(R.id.prediction_badge)
        val title = itemView.findViewById<TextView>(R.id.outcome_title)
        val progressBar = itemView.findViewById<ProgressBar>(R.id.outcome_progress)
        val outcomePercent = itemView.findViewById<TextView>(R.id.outcome_percent)
        val outcomeTotalPoints = itemView.findViewById<TextView>(R.id.outcome_total_points)
        val callOutText = itemView.findViewById<TextView>(R.id.callout_text)
        val callOutIcon = itemView.findViewById<ImageView>(R.id.callout_icon)
    }

    override fun getViewHolderResId(): Int = R.layout.multi_option_recycler_item

    override fun newViewHolderGenerator() = ViewHolderGenerator { itemView -> PredictionOutcomeViewHolder(itemView) }

    /**
     * Holders of any other type are ignored without drawing anything.
     */
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is PredictionOutcomeViewHolder) {
            // index must be within outcomeDetailsList, or this throws IndexOutOfBoundsException.
            val outcome = model.outcomeDetailsList[index]
            viewHolder.outcomeContainer.setOnClickListener {
                eventDispatcher.pushEvent(MultiOptionPredictionViewDelegate.Event.SelectPrediction(index))
            }
            viewHolder.badge.setImageURL(badgeImage)
            viewHolder.title.text = outcome.title
            // Keep a small visible sliver even for outcomes with very low percentages
            viewHolder.progressBar.progress = outcome.percentage.coerceAtLeast(4)
            viewHolder.outcomePercent.text = outcome.percentageString
            viewHolder.outcomeTotalPoints.text = outcome.channelPointsAmount
            renderCallOutStatus(viewHolder)
        }
    }

    /**
     * The winner takes priority over the viewer's pick: if both are true, the row shows the winner
     * text and success icon.
     */
    private fun renderCallOutStatus(viewHolder: PredictionOutcomeViewHolder) {
        val isWinner = model.winningOutcomeIndex == index
        val shouldShowCallOut = chosen || isWinner

        if (shouldShowCallOut) {
            viewHolder.outcomeContainer.setBackgroundResource(CoreR.drawable.rounded_background_alt2)
            val calloutStringAndIcon = when (isWinner) {
                true -> Pair(CoreStringsR.string.prediction_winner_plain, CoreR.drawable.ic_success)
                false -> Pair(CoreStringsR.string.prediction_you_predicted, CoreR.drawable.ic_prediction_event)
            }
            viewHolder.callOutText.setText(calloutStringAndIcon.first)
            viewHolder.callOutIcon.setImageResource(calloutStringAndIcon.second)
        } else {
            // Rows are recycled, so the highlight is cleared explicitly. Otherwise a view that
            // last showed a winner or picked row would keep its background.
            viewHolder.outcomeContainer.background = null
        }

        // Visibility is set on every bind for the same recycling reason, hiding leftover callout
        // text and icons.
        viewHolder.callOutText.visibilityForBoolean(shouldShowCallOut)
        viewHolder.callOutIcon.visibilityForBoolean(shouldShowCallOut)
    }
}
