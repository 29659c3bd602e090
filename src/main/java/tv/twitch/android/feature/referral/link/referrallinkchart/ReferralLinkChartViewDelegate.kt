/*
 * Shows the referral chart card and turns taps into events for ReferralLinkChartPresenter. The
 * constructor looks up the views once and wires the date range and the previous and next buttons
 * to pushEvent. render maps each presenter State onto those views: the state's subtype picks which
 * of the progress, chart and error groups is visible, and the bar chart is rebuilt only for a
 * NewChart state. This class keeps no state beyond the looked-up views.
 */
package tv.twitch.android.feature.referral.link.referrallinkchart

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.ui.kit.resources.R as KitResourcesR
import tv.twitch.android.feature.referral.link.R

/**
 * The referral chart card: the date range with its previous and next buttons, a bar per day and
 * the average and total viewer counts. Tapping the date range asks for another span.
 */
class ReferralLinkChartViewDelegate(context: Context, root: View) : RxViewDelegate<
        ReferralLinkChartPresenter.State,
        ReferralLinkChartViewDelegate.Event>(context, root) {

    private val chart: BarChart = root.findViewById(R.id.chart)
    private val chartGroup: View = root.findViewById(R.id.chart_group)
    private val errorGroup: View = root.findViewById(R.id.error_group)
    private val progressBar: View = root.findViewById(R.id.referral_link_progress_bar)
    private val dateRange: TextView = root.findViewById(R.id.referral_link_date_range)
    private val previousButton: View = root.findViewById(R.id.previous_time_frame_button)
    private val nextButton: View = root.findViewById(R.id.next_time_frame_button)
    private val averageViewers: TextView = root.findViewById(R.id.average_viewers_amount)
    private val totalViewers: TextView = root.findViewById(R.id.total_viewers_amount)

    /**
     * ClickChangeTimeSpan carries the view's context; the range moves share DateRangeChangedEvent
     * as a parent, so they can be matched as one group.
     */
    sealed class Event : ViewDelegateEvent {
        data class ClickChangeTimeSpan(val context: Context) : Event()

        sealed class DateRangeChangedEvent : Event() {
            object ClickPreviousTimeFrame : DateRangeChangedEvent()
            object ClickNextTimeFrame : DateRangeChangedEvent()
            object SwitchToSevenDayView : DateRangeChangedEvent()
            object SwitchToThirtyDayView : DateRangeChangedEvent()
        }
    }

    init {
        dateRange.setOnClickListener { pushEvent(Event.ClickChangeTimeSpan(context)) }
        previousButton.setOnClickListener { pushEvent(Event.DateRangeChangedEvent.ClickPreviousTimeFrame) }
        nextButton.setOnClickListener { pushEvent(Event.DateRangeChangedEvent.ClickNextTimeFrame) }
    }

    override fun render(state: ReferralLinkChartPresenter.State) {
        // The range text and the next button are updated for every state, including Loading and
        // error, so the header stays current while the area below changes.
        dateRange.text = "${state.startDate} - ${state.endDate}"
        nextButton.isEnabled = state.nextDateRangeButtonEnabled
        // Each group tests a different subtype, so at most one of progress, chart and error is
        // shown; a state of any other subtype hides all three.
        progressBar.visibility = if (state is ReferralLinkChartPresenter.State.Loading) View.VISIBLE else View.GONE
        chartGroup.visibility = if (state is ReferralLinkChartPresenter.State.NewChart) View.VISIBLE else View.GONE
        errorGroup.visibility = if (state is ReferralLinkChartPresenter.State.DataUnavailableChart) View.VISIBLE else View.GONE
        // Only NewChart touches the chart and the totals; other states leave the last drawn data
        // in place behind the hidden group.
        if (state is ReferralLinkChartPresenter.State.NewChart) {
            val dataSet = BarDataSet(state.barEntries, null)
            dataSet.color = ContextCompat.getColor(context, KitResourcesR.color.twitch_purple)
            chart.data = BarData(dataSet)
            // IndexAxisValueFormatter labels each bar by its x index, so the bar at x = 2 shows
            // xAxisLabels[2]; the labels must line up with the entries.
            chart.xAxis.valueFormatter = IndexAxisValueFormatter(state.xAxisLabels)
            // Pins the top of the left axis to the state's maximum instead of fitting it to the
            // data.
            chart.axisLeft.axisMaximum = state.maxYAxisValue
            // The new data and axis settings are not drawn until the chart is invalidated.
            chart.invalidate()
            averageViewers.text = state.averageViewers.toString()
            totalViewers.text = state.totalViewers.toString()
        }
    }

    companion object {
        fun createAndAddToContainer(context: Context, container: ViewGroup): ReferralLinkChartViewDelegate {
            // As with the card, attachToRoot true returns the container, where the ids are looked up.
            val view = LayoutInflater.from(context).inflate(R.layout.referral_link_chart, container, true)
            return ReferralLinkChartViewDelegate(context, view)
        }
    }
}
