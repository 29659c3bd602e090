/*
 * Binds one prediction event into a recycler list row that shows its title, a status line or live
 * countdown, the total points spent with a points icon, and how the points split across outcomes.
 * Each view holder gets its own countdown presenter from the provider and attaches it once when
 * created; window attach and detach then start and stop it. Each bind fills the subtexts, title
 * and points text, then uses two separate bars for a two-outcome event or one multi-segment bar
 * otherwise, and sends the event back through the dispatcher when the row is tapped. The item
 * keeps one Calendar and changes it on every bind to work out when an active prediction closes.
 */
package tv.twitch.android.shared.community.points.ui

import android.content.Context
import android.text.Spannable
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import javax.inject.Provider
import kotlin.math.roundToInt
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.models.communitypoints.CommunityPointsModel
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.pub.models.PredictionOutcome
import tv.twitch.android.shared.community.points.pub.models.PredictionStatus
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.community.points.util.PredictionUtil
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsRewardsViewDelegate
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.progress.MultiSegmentProgressBar
import tv.twitch.android.shared.ui.elements.span.MediaSpan
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.shared.ui.menus.message.CountdownTextPresenter
import tv.twitch.android.shared.ui.menus.message.CountdownTextViewDelegate
import tv.twitch.android.util.CalendarProvider
import tv.twitch.android.util.NumberFormatUtil

/**
 * List item for one PredictionEvent, with the helpers it needs to format points, percentages and
 * the countdown, and the dispatcher that receives row clicks.
 */
class PredictionEventItem(
    context: Context,
    model: PredictionEvent,
    private val eventDispatcher: EventDispatcher<CommunityPointsRewardsViewDelegate.ViewEvent>,
    private val countdownProvider: Provider<CountdownTextPresenter>,
    private val calendarProvider: CalendarProvider,
    private val communityPointsModel: CommunityPointsModel,
    private val predictionUtil: PredictionUtil,
    private val communityPointsUtil: CommunityPointsUtil
) : ModelRecyclerAdapterItem<PredictionEvent>(context, model) {

    /**
     * Looks up the row's views once and owns the countdown presenter for whichever event is bound
     * to the row.
     */
    class PredictionItemViewHolder(
        itemView: View,
        countdownProvider: Provider<CountdownTextPresenter>,
        context: Context
    ) : AbstractTwitchRecyclerViewHolder(itemView) {

        val container: ViewGroup = itemView.findViewById(R.id.prediction_event_item_container)
        val titleText: TextView = itemView.findViewById(R.id.prediction_title)
        val totalPointsText: TextView = itemView.findViewById(R.id.total_pooled_points)
        val rightProgress: ProgressBar =
            itemView.findViewById(R.id.prediction_progress_right_indicator)
        val leftProgress: ProgressBar =
            itemView.findViewById(R.id.prediction_progress_left_indicator)
        val multiProgress: MultiSegmentProgressBar = itemView.findViewById(R.id.prediction_multi_bar)
        val subtitleText: TextView = itemView.findViewById(R.id.prediction_sub_text)
        val pointsTotalSubtext: TextView = itemView.findViewById(R.id.pool_text)
        private val countdownText: TextView = itemView.findViewById(R.id.countdown_text)
        /**
         * Each holder calls the provider separately, so rows do not share a presenter.
         */
        val countdownPresenter: CountdownTextPresenter = countdownProvider.get()

        init {
            // Attached once here, so later binds only update, show or hide the presenter and never
            // attach it again.
            countdownPresenter.attach(
                CountdownTextViewDelegate(
                    context,
                    countdownText,
                    CountdownTextViewDelegate.CountdownTextViewModel(StringsR.string.prediction_countdown, 0, 4)
                )
            )
        }

        /**
         * Keeps the countdown active only while the row is on screen.
         */
        override fun onViewAttachedToWindow() {
            countdownPresenter.onActive()
        }

        override fun onViewDetachedFromWindow() {
            countdownPresenter.onInactive()
        }
    }

    /**
     * One Calendar per item, changed on each bind of an active prediction rather than allocated
     * again.
     */
    private val calendarInstance: Calendar = calendarProvider.getCalendarInstance()
    private val annotationSpanHelper = AnnotationSpanHelper(context)

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // A holder of any other type is skipped, and nothing is bound.
        val holder = viewHolder as? PredictionItemViewHolder
        holder?.let {
            setTitleSubText(holder)
            setPoolSubText(holder)

            holder.titleText.text = model.title
            // Builds the span argument for the points icon from the community points image URL,
            // tinted with the off-state input button color.
            val pointsImageArg: AnnotationSpanArgType = communityPointsUtil.getCommunityPointsIconSpanArg(
                communityPointsModel.imageUrl,
                ContextCompat.getColor(context, ResourcesR.color.message_input_button_off),
                mediaSpanType = MediaSpan.Type.Reward
            )
            // The total comes from the util and is used both in the text and as the divisor guard
            // in setProgressBar.
            val totalPoints = predictionUtil.getPredictionEventTotalPoints(model)
            // Fills the prediction_points_spent string, putting the icon into the "points-image"
            // annotation and the formatted total into the text.
            val predictionSpentPointsSpanned: Spannable =
                annotationSpanHelper.createAnnotatedSpannable(
                    StringsR.string.prediction_points_spent,
                    mapOf("points-image" to pointsImageArg),
                    NumberFormatUtil.format(totalPoints)
                )
            // Hands the spannable and target TextView to GlideHelper to load the images referenced
            // by the spans.
            GlideHelper.loadImagesFromSpanned(
                context,
                predictionSpentPointsSpanned,
                holder.totalPointsText
            )
            holder.totalPointsText.text = predictionSpentPointsSpanned

            // Two outcomes use a pair of bars, first outcome on the left and last on the right.
            // Any other count, including zero or one, uses the multi-segment bar.
            if (model.outcomes.size == 2) {
                val leftOutcome = model.outcomes.first()
                val rightOutcome = model.outcomes.last()
                // Visibility is set in both branches because a recycled row may have last shown
                // the other layout.
                holder.multiProgress.visibility = View.GONE
                holder.rightProgress.visibility = View.VISIBLE
                holder.leftProgress.visibility = View.VISIBLE
                setProgressBar(holder.rightProgress, rightOutcome, totalPoints)
                setProgressBar(holder.leftProgress, leftOutcome, totalPoints)
            } else {
                holder.rightProgress.visibility = View.GONE
                holder.leftProgress.visibility = View.GONE
                holder.multiProgress.visibility = View.VISIBLE
                // Weights are the raw point totals; for example, outcomes with 100, 300 and 600
                // points give [100, 300, 600].
                holder.multiProgress.setWeights(model.outcomes.getPointsArray())
            }

            // The listener is set again on each bind so it captures this item's model and not an
            // earlier one from a recycled row.
            holder.container.setOnClickListener {
                eventDispatcher.pushEvent(
                    CommunityPointsRewardsViewDelegate.ViewEvent.PredictionClicked(
                        model
                    )
                )
            }
        }
    }

    /**
     * Keeps outcome order, so each weight matches its outcome's position.
     */
    private fun List<PredictionOutcome>.getPointsArray() =
        map { it.totalPoints }.toIntArray()

    /**
     * Only RESOLVED gets the distribution label; every other status, including active and
     * canceled, shows the pool label.
     */
    private fun setPoolSubText(viewHolder: PredictionItemViewHolder) {
        viewHolder.pointsTotalSubtext.text =
            when (model.status) {
                PredictionStatus.RESOLVED -> {
                    context.getString(StringsR.string.prediction_item_resolved_distribution)
                }
                else -> {
                    context.getString(StringsR.string.prediction_pool)
                }
            }
    }

    /**
     * Tints the bar with the outcome's color, then sets its progress to the outcome's rounded
     * percentage minus one. For example, 62.4 rounds to 62 and becomes 61.
     */
    private fun setProgressBar(progressBar: ProgressBar, outcome: PredictionOutcome, totalPoints: Int) {
        progressBar.progressTintList = ContextCompat.getColorStateList(context, outcome.color.colorResId)
        // With no points pooled yet the bar sits just below the middle
        val outcomePercentage = if (totalPoints > 0)
            // The check on totalPoints means the percentage is only requested once points exist.
            predictionUtil.getPredictionOutcomePercentage(model, outcome).roundToInt() - 1 else 49
        progressBar.progress = outcomePercentage
    }

    /**
     * The subtitle shows for every status except ACTIVE, which shows the countdown instead. LOCKED
     * and the two pending states read as locked, CANCELED and RESOLVED read as resolved, and any
     * other status changes neither text nor countdown.
     */
    private fun setTitleSubText(viewHolder: PredictionItemViewHolder) {
        viewHolder.subtitleText.visibilityForBoolean(model.status != PredictionStatus.ACTIVE)
        when (model.status) {
            PredictionStatus.LOCKED,
            PredictionStatus.RESOLVE_PENDING,
            PredictionStatus.CANCEL_PENDING -> {
                viewHolder.countdownPresenter.hide()
                viewHolder.subtitleText.text = context.getString(StringsR.string.prediction_item_locked)
            }
            PredictionStatus.CANCELED,
            PredictionStatus.RESOLVED -> {
                viewHolder.countdownPresenter.hide()
                viewHolder.subtitleText.text = context.getString(StringsR.string.prediction_item_resolved)
            }
            PredictionStatus.ACTIVE -> {
                // Close time is creation time plus the window. For example, created at 12:00:00
                // with a 120-second window gives 12:02:00.
                calendarInstance.time = model.createdAt
                calendarInstance.add(Calendar.SECOND, model.predictionWindowSeconds)
                viewHolder.countdownPresenter.updateCountdown(calendarInstance)
                viewHolder.countdownPresenter.show()
            }
            else -> Unit
        }
    }

    /**
     * Layout inflated for each holder that newViewHolderGenerator builds.
     */
    override fun getViewHolderResId(): Int {
        return R.layout.prediction_event_item
    }

    /**
     * Passes the item's countdown provider and context so each new holder can create and attach
     * its own presenter.
     */
    override fun newViewHolderGenerator(): ViewHolderGenerator =
        ViewHolderGenerator { view -> PredictionItemViewHolder(view, countdownProvider, context) }
}
