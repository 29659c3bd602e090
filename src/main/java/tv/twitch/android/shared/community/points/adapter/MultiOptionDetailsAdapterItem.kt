/*
 * Binds one prediction outcome's details into a scrollable page. The adapter item holds the model,
 * a view holder caches the page's child views, and bindToViewHolder copies model text into them,
 * wires the spend and spectate buttons to push PredictOnOutcome events, and hands button,
 * spectator, blocked, spent and winner states to PredictionViewHelper. The holder's boundIndex
 * decides whether the page scroll resets, since RecyclerView may reuse a holder for another
 * outcome.
 */
package tv.twitch.android.shared.community.points.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.community.points.R as PointsR
import tv.twitch.android.shared.community.points.models.MultiOptionDetailsItemModel
import tv.twitch.android.shared.community.points.models.PredictionType
import tv.twitch.android.shared.community.points.viewdelegate.PredictionViewDelegateEvent
import tv.twitch.android.shared.community.points.viewdelegate.PredictionViewHelper
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

/**
 * One page per prediction outcome; each holder remembers the last outcome index bound to it so
 * scroll position is reset only when the outcome shown in that holder changes.
 */
class MultiOptionDetailsAdapterItem(
    activity: FragmentActivity,
    model: MultiOptionDetailsItemModel,
    private val eventDispatcher: EventDispatcher<PredictionViewDelegateEvent>,
    private val viewHelper: PredictionViewHelper
) : ModelRecyclerAdapterItem<MultiOptionDetailsItemModel>(activity, model) {
    /**
     * Starts at -1, which no mapped index equals; records the outcome index of the latest bind.
     */
    private var lastIndex = -1
    override fun getViewHolderResId() = PointsR.layout.prediction_option_detail_item
    override fun newViewHolderGenerator() = ViewHolderGenerator { view -> PredictionOutcomeViewHolder(view) }

    /**
     * Looks up every child view once when the holder is created, so each bind only assigns values;
     * the layout must contain all of these ids for the non-null properties to be filled.
     */
    private class PredictionOutcomeViewHolder(root: View) : AbstractTwitchRecyclerViewHolder(root) {
        /**
         * Outcome index last bound into this particular holder; -1 means never bound, and since
         * mapped indices start at 0, the first bind always scrolls to the top.
         */
        var boundIndex = -1
        val badge: NetworkImageWidget = root.findViewById(PointsR.id.outcome_badge)
        val title: TextView = root.findViewById(PointsR.id.outcome_title)
        val pointsNamePercent: TextView = root.findViewById(PointsR.id.channel_points_percentage_description)
        val pointsName: TextView = root.findViewById(PointsR.id.channel_points_pool_description)
        val outcomePercent: TextView = root.findViewById(PointsR.id.outcome_percent)
        val outcomeTotalPoints: TextView = root.findViewById(PointsR.id.outcome_total_points)
        val returnRatio: TextView = root.findViewById(PointsR.id.outcome_return_ratio)
        val voterCount: TextView = root.findViewById(PointsR.id.outcome_voters)
        val highestVote: TextView = root.findViewById(PointsR.id.highest_vote_amount)
        val highestVoter: TextView = root.findViewById(PointsR.id.highest_voter_name)
        val winnerText: TextView = root.findViewById(PointsR.id.winner_callout_text)
        val blockedText: TextView = root.findViewById(PointsR.id.blocked_user_message)
        val spectatorVotedText: TextView = root.findViewById(PointsR.id.spectator_voted_text)
        val spentText: TextView = root.findViewById(PointsR.id.points_spent_text)
        val spendButton: TextView = root.findViewById(PointsR.id.outcome_spend)
        val spectateButton: TextView = root.findViewById(PointsR.id.outcome_spectator_spend)
        val editButton: ImageView = root.findViewById(PointsR.id.outcome_edit)
        val detailsText : TextView = root.findViewById(PointsR.id.prediction_detail_text)
        val detailsSubtext : TextView = root.findViewById(PointsR.id.prediction_detail_subtext)
    }

    /**
     * Holders of any other type are skipped by the safe cast. Each bind rewrites every field,
     * because a reused holder may still show another outcome.
     */
    override fun bindToViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as? PredictionOutcomeViewHolder)?.let { holder ->
            // Scroll back to the top when a different outcome is shown
            if (holder.boundIndex != model.predictionIndex) {
                (holder.itemView as? NestedScrollView)?.scrollTo(0, 0)
            }
            // Recorded after the check so the next bind compares against this outcome: a holder
            // that showed outcome 2 and now gets outcome 0 scrolls to 0,0, while a later rebind
            // with outcome 0 keeps the reader's scroll position.
            holder.boundIndex = model.predictionIndex
            lastIndex = model.predictionIndex
            holder.badge.setImageURL(model.badgeIconUrl)
            holder.title.text = model.outcomeDetails.title
            // The point name fills a localized format string for the percentage label and is also
            // shown as-is in the pool label.
            holder.pointsNamePercent.text = context.getString(R.string.prediction_channel_points_percent, model.channelPointName)
            holder.pointsName.text = model.channelPointName
            holder.outcomePercent.text = model.outcomeDetails.percentageString
            holder.outcomeTotalPoints.text = model.outcomeDetails.channelPointsAmount
            holder.returnRatio.text = model.outcomeDetails.returnRatio
            holder.voterCount.text = model.outcomeDetails.totalVoters
            holder.highestVoter.text = model.outcomeDetails.highestVoter
            holder.highestVote.text = model.outcomeDetails.highestVote
            holder.detailsText.text = model.detailText
            holder.detailsSubtext.text = model.detailSubtext

            // Listeners are reassigned on every bind, replacing the earlier ones, so a reused
            // holder reports this model's predictionIndex rather than the outcome it showed
            // before.
            holder.spendButton.setOnClickListener {
                eventDispatcher.pushEvent(PredictionViewDelegateEvent.PredictOnOutcome(PredictionType.DEFAULT_PREDICTION, model.predictionIndex))
            }
            holder.spectateButton.setOnClickListener {
                // The spectator event uses PredictionType.SPECTATOR and passes 0 as an extra
                // argument, unlike the default spend event above.
                eventDispatcher.pushEvent(PredictionViewDelegateEvent.PredictOnOutcome(PredictionType.SPECTATOR, model.predictionIndex, 0))
            }

            // Button states come from the helper, which gets the outcome index, the user's state,
            // the outcome details and the dispatcher; the edit button is handled only through this
            // call, with no listener set in this class.
            viewHelper.setPredictionButtonState(
                model.predictionIndex,
                holder.spendButton,
                holder.editButton,
                holder.spectateButton,
                model.channelPointIcon,
                model.predictionUserState,
                model.outcomeDetails,
                eventDispatcher
            )

            viewHelper.setSpectatorVotedState(holder.spectatorVotedText, model.channelPointIcon, model.predictionUserState)
            viewHelper.setBannedText(holder.blockedText, model.predictionUserState, model.channelPointName, eventDispatcher)
            viewHelper.setUserSpentText(holder.spentText, model.channelPointIcon, model.predictionIndex, model.predictionUserState)
            viewHelper.setWinnerText(holder.winnerText, model.isWinner)
            // Visibility of each detail line follows whether its model text is non-null, and is
            // set on every bind so a reused holder does not keep the state from an earlier
            // outcome.
            holder.detailsText.visibilityForBoolean(model.detailText != null)
            holder.detailsSubtext.visibilityForBoolean(model.detailSubtext != null)
        }
    }
}
