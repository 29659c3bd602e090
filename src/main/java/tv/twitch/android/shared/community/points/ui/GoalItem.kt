/*
 * Binds one community points goal into a RecyclerView row: title, an icon on a rounded background
 * in the goal's colour, the percentage raised with a matching progress bar, and either a live
 * countdown or resolved text. Each GoalItemViewHolder creates its own CountdownTextPresenter once,
 * with a formatter for remaining seconds, and activates it only while the row is attached to the
 * window. bindToViewHolder fills the fields, runs setImage and setCountdownText, and sends taps on
 * the container as GoalClicked with the bound model.
 */
package tv.twitch.android.shared.community.points.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import javax.inject.Provider
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.models.communitychallenges.submodel.GoalState
import tv.twitch.android.models.communitypoints.Goal
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsRewardsViewDelegate
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.menus.message.CountdownTextPresenter
import tv.twitch.android.shared.ui.menus.message.CountdownTextViewDelegate
import tv.twitch.android.util.CalendarProvider

class GoalItem(
    context: Context,
    model: Goal,
    private val eventDispatcher: EventDispatcher<CommunityPointsRewardsViewDelegate.ViewEvent>,
    private val countdownProvider: Provider<CountdownTextPresenter>,
    private val calendarProvider: CalendarProvider
) : ModelRecyclerAdapterItem<Goal>(context, model) {
    class GoalItemViewHolder(
        itemView: View,
        context: Context,
        countdownProvider: Provider<CountdownTextPresenter>,
        calendarProvider: CalendarProvider
    ) : AbstractTwitchRecyclerViewHolder(itemView) {

        val container: ViewGroup = itemView.findViewById(R.id.goal_item_container)
        val titleText: TextView = itemView.findViewById(R.id.goal_title)
        val endedText: TextView = itemView.findViewById(R.id.goal_ended_text)
        private val countdownText: TextView = itemView.findViewById(R.id.goal_countdown_text)
        val percentRaised: TextView = itemView.findViewById(R.id.percent_raised)
        val percentRaisedSubtext: TextView = itemView.findViewById(R.id.percent_raised_subtext)
        val icon: NetworkImageWidget = itemView.findViewById(R.id.goal_icon)
        val progressBar: ProgressBar = itemView.findViewById(R.id.goal_progress_bar)

        /**
         * The presenter comes from the provider once per holder, so a recycled row keeps its
         * presenter and each bind only updates the end time.
         */
        val countdownPresenter: CountdownTextPresenter =
            countdownProvider.get().apply {
                attach(
                    CountdownTextViewDelegate(
                        context,
                        countdownText,
                        CountdownTextViewDelegate.CountdownTextViewModel(null, 0, 0) {
                            // Maps remaining seconds to text. Above 60, for example 3600, it shows
                            // the largest whole period until now plus 3600 seconds. From 2 to 60
                            // it shows the last-minute text, and at 1 or less it shows the
                            // resolved text.
                            if (it > 60) {
                                context.getString(
                                    tv.twitch.android.core.strings.R.string.goal_countdown,
                                    DateUtil.largestWholeTimePeriodWithLocalizedUnit(
                                        context,
                                        addSecondsToNow(calendarProvider, it)
                                    )
                                )
                            } else if (it > 1) {
                                context.getString(tv.twitch.android.core.strings.R.string.goal_countdown_last_minute)
                            } else {
                                context.getString(tv.twitch.android.core.strings.R.string.goal_resolved)
                            }
                        }
                    )
                )
            }

        /**
         * Ties the countdown to window attachment, and onViewDetachedFromWindow pairs it with
         * onInactive.
         */
        override fun onViewAttachedToWindow() {
            countdownPresenter.onActive()
        }

        override fun onViewDetachedFromWindow() {
            countdownPresenter.onInactive()
        }

        companion object {
            /**
             * Adds the seconds to the provider's current calendar. They are narrowed to Int
             * because Calendar.add takes an int amount.
             */
            private fun addSecondsToNow(calendarProvider: CalendarProvider, seconds: Long): Date =
                calendarProvider.getCalendarInstance().apply {
                    add(Calendar.SECOND, seconds.toInt())
                }.time
        }
    }

    private fun setCountdownText(holder: GoalItemViewHolder) {
        holder.endedText.visibilityForBoolean(model.status != GoalState.Started)
        // Yields true only for a Started goal that has endedAt. A Started goal without an end
        // date, or any other status, yields null.
        val setCountdownText = model.status.let {
            if (it == GoalState.Started) {
                model.endedAt?.let { endDate ->
                    val calendar = calendarProvider.getCalendarInstance().apply {
                        time = endDate
                    }
                    holder.countdownPresenter.updateCountdown(calendar)
                    holder.countdownPresenter.show()
                    true
                }
            } else {
                null
            }
        }

        // Uses != true because the value is a nullable Boolean, so both null cases hide the
        // countdown. For a Started goal with no endedAt, endedText is hidden as well, and neither
        // text shows.
        if (setCountdownText != true) {
            holder.countdownPresenter.hide()
            holder.endedText.text = context.getString(tv.twitch.android.core.strings.R.string.goal_resolved)
        }
    }

    private fun setImage(holder: GoalItemViewHolder) {
        val radii = context.resources.getDimension(tv.twitch.android.core.resources.R.dimen.card_radius)
        // The eight values are x and y radii for the four corners. Null inset and inner radii give
        // a filled rounded rectangle.
        val shapeDrawable = ShapeDrawable(RoundRectShape(floatArrayOf(radii, radii, radii, radii, radii, radii, radii, radii), null, null))
        // Color.parseColor throws IllegalArgumentException if backgroundColor is not a colour
        // string it accepts.
        shapeDrawable.paint.color = Color.parseColor(model.backgroundColor)
        holder.icon.background = shapeDrawable
        // Falls back to the default image's 1x URL when the goal has no image of its own.
        holder.icon.setImageURL(model.image?.url1x ?: model.defaultImage.url1x)
    }

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Uses float division and then truncates: 250 of 1000 gives 25, and 999 of 1000 gives 99.
        // A goal past its target gives more than 100.
        val pointsContributedPercentage = ((model.pointsContributed * 100.0f) / model.amountNeeded).toInt()
        (viewHolder as? GoalItemViewHolder)?.let { holder ->
            holder.titleText.text = model.title
            // Reset on every bind. setCountdownText writes it again only when no countdown is
            // shown.
            holder.endedText.text = context.getString(tv.twitch.android.core.strings.R.string.goal_resolved)
            setImage(holder)
            setCountdownText(holder)
            holder.percentRaised.text = context.getString(tv.twitch.android.core.strings.R.string.goal_number_as_percent, pointsContributedPercentage)
            holder.progressBar.progress = pointsContributedPercentage
            holder.percentRaisedSubtext.text = context.getString(tv.twitch.android.core.strings.R.string.goal_percent_raised_subtext)
            // The listener is replaced on each bind, so a recycled row reports the model it
            // currently shows.
            holder.container.setOnClickListener {
                eventDispatcher.pushEvent(CommunityPointsRewardsViewDelegate.ViewEvent.GoalClicked(model))
            }
        }
    }

    override fun getViewHolderResId() = R.layout.goal_item

    /**
     * Each new holder gets this item's context and providers, which it needs to set up its
     * countdown presenter.
     */
    override fun newViewHolderGenerator() =
        ViewHolderGenerator { view ->
            GoalItemViewHolder(view, context, countdownProvider, calendarProvider)
        }
}
