/*
 * Shows a bar chart of referral-link performance over a seven- or thirty-day window and lets the
 * user page through time or change the window length. Date-range events from the view are folded
 * by scan into the current ChartDateRange, which starts as the seven days ending today. Each range
 * then starts one fetch through switchMapSingle: Loading is pushed first, then the result is
 * mapped to NewChart or DataUnavailableChart. A time-span click opens a selection dialog, and the
 * chosen option is pushed back to the view delegate as a date-range event.
 */
package tv.twitch.android.feature.referral.link.referrallinkchart

import com.github.mikephil.charting.data.BarEntry
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.referral.link.referrallinkchart.ReferralLinkChartPresenter.State.DataUnavailableChart
import tv.twitch.android.feature.referral.link.referrallinkchart.ReferralLinkChartPresenter.State.Loading
import tv.twitch.android.feature.referral.link.referrallinkchart.ReferralLinkChartPresenter.State.NewChart
import tv.twitch.android.feature.referral.link.referrallinkchart.ReferralLinkChartViewDelegate.Event.ClickChangeTimeSpan
import tv.twitch.android.feature.referral.link.referrallinkchart.ReferralLinkChartViewDelegate.Event.DateRangeChangedEvent
import tv.twitch.android.routing.routers.DialogRouter
import tv.twitch.android.shared.referral.link.data.ChartDateRange
import tv.twitch.android.shared.referral.link.data.DateIncrement
import tv.twitch.android.shared.referral.link.data.ReferralLinkPerformanceResponse
import tv.twitch.android.shared.referral.link.pub.ReferralLinkApi
import tv.twitch.android.util.DateRangeUtil
import tv.twitch.android.util.ReadableDateUtil

class ReferralLinkChartPresenter @Inject constructor(
    private val referralLinkApi: ReferralLinkApi,
    private val dateRangeUtil: DateRangeUtil,
    private val readableDateUtil: ReadableDateUtil,
    private val dialogRouter: DialogRouter
) :
    RxPresenter<ReferralLinkChartPresenter.State, ReferralLinkChartViewDelegate>() {

    /**
     * Every state carries the formatted start and end dates and the next-button flag, so these can
     * be rendered while loading, after a failure and with data alike.
     */
    sealed class State : PresenterState, ViewDelegateState {
        abstract val startDate: String
        abstract val endDate: String
        /**
         * Wherever a state is built in this presenter, this is true only when the range's end date
         * is not today, so the user cannot page forward past the current day.
         */
        abstract val nextDateRangeButtonEnabled: Boolean

        /**
         * barEntries and xAxisLabels are built from the same daily list, so they have equal length
         * and matching indices.
         */
        data class NewChart(
            val chartDateRange: ChartDateRange,
            override val startDate: String,
            override val endDate: String,
            override val nextDateRangeButtonEnabled: Boolean,
            val barEntries: List<BarEntry>,
            val xAxisLabels: List<String>,
            val maxYAxisValue: Float,
            val averageViewers: Int,
            val totalViewers: Int
        ) : State()

        data class DataUnavailableChart(
            val chartDateRange: ChartDateRange,
            override val startDate: String,
            override val endDate: String,
            override val nextDateRangeButtonEnabled: Boolean
        ) : State()

        data class Loading(
            val chartDateRange: ChartDateRange,
            override val startDate: String,
            override val endDate: String,
            override val nextDateRangeButtonEnabled: Boolean
        ) : State()
    }

    init {
        // Set up at construction, before attach pushes any state.
        renderViewOnStateChange()
    }

    override fun attach(viewDelegate: ReferralLinkChartViewDelegate) {
        // The base attach runs before any subscription below is created, so the view is attached
        // before the first Loading state is pushed.
        super.attach(viewDelegate)

        val dateRangeChangedEventFlowable = viewDelegate.eventObserver()
            .ofType(DateRangeChangedEvent::class.java)
        // scan emits this seed before any event arrives, so attaching alone starts the fetch for
        // the seven days ending today.
        val initialChartDateRange =
            ChartDateRange(
                dateRangeUtil.getDateRangeIncludingToday(DateIncrement.SevenDays().numDays),
                DateIncrement.SevenDays()
            )

        // The accumulator named startDate is the whole previous ChartDateRange, and each emitted
        // range triggers a new request.
        val fetchDataFlowable = dateRangeChangedEventFlowable.scan(initialChartDateRange) { startDate, event ->
            val newDateRange = getNewDateRange(startDate, event)
            // Clamp: a range reaching past today is replaced by one of the same length ending
            // today. For example, ClickNextTimeFrame on the seven days ending today yields those
            // same seven days again, which are fetched again.
            if (dateRangeUtil.isDateRangeBeyondToday(newDateRange.dateRange)) {
                ChartDateRange(
                    dateRangeUtil.getDateRangeIncludingToday(newDateRange.dateIncrement.numDays),
                    newDateRange.dateIncrement
                )
            } else {
                newDateRange
            }
        }.switchMapSingle { newRange ->
            referralLinkApi.getReferralLinkPerformance(newRange.dateRange)
                .map {
                    // The explicit nullable Pair type lets onErrorReturn emit null instead of
                    // failing. An error would otherwise end the stream, and later date-range
                    // events would no longer be handled.
                    Pair<ChartDateRange, ReferralLinkPerformanceResponse?>(newRange, it)
                }
                .onErrorReturn { Pair(newRange, null) }
                .doOnSubscribe {
                    // Pushed when each request is subscribed. switchMapSingle disposes the
                    // previous request when a new range arrives, so an older response cannot
                    // overwrite a newer range's states.
                    pushState(
                        Loading(
                            newRange,
                            readableDateUtil.getShortMonthDayYearDateString(newRange.dateRange.startDate),
                            readableDateUtil.getShortMonthDayYearDateString(newRange.dateRange.endDate),
                            !dateRangeUtil.isDateToday(newRange.dateRange.endDate)
                        )
                    )
                }
        }

        // A null response means the request failed.
        val stateFlowable = fetchDataFlowable.map { (newDateRange, referralLinkPerformanceResponse) ->
            if (referralLinkPerformanceResponse == null) {
                // Keeps the dates and the next-button flag so the header still matches the range
                // the user picked.
                DataUnavailableChart(
                    newDateRange,
                    readableDateUtil.getShortMonthDayYearDateString(newDateRange.dateRange.startDate),
                    readableDateUtil.getShortMonthDayYearDateString(newDateRange.dateRange.endDate),
                    !dateRangeUtil.isDateToday(newDateRange.dateRange.endDate)
                )
            } else {
                createChartStateFromReferralLinkResponse(
                    newDateRange,
                    referralLinkPerformanceResponse
                )
            }
        }

        // Pushes every Loading-result state that comes out of the fetch pipeline; Loading itself
        // is pushed inside doOnSubscribe.
        asyncSubscribe(stateFlowable) { pushState(it) }

        val changeTimeSpanEvent = viewDelegate.eventObserver()
            .ofType(ClickChangeTimeSpan::class.java)

        directSubscribe(changeTimeSpanEvent) {
            dialogRouter.showSelectionDialog(
                it.context,
                R.string.referral_link_select_date_range_title,
                R.array.date_range_array
            ) { selection: Int ->
                when (selection) {
                    // Index 0 picks seven days and index 1 picks thirty, following the order of
                    // date_range_array; any other index is ignored.
                    0 -> viewDelegate.pushEvent(DateRangeChangedEvent.SwitchToSevenDayView)
                    1 -> viewDelegate.pushEvent(DateRangeChangedEvent.SwitchToThirtyDayView)
                }
            }
        }
    }

    /**
     * Turns one successful response into a NewChart for the given range.
     */
    private fun createChartStateFromReferralLinkResponse(
        newDateRange: ChartDateRange,
        response: ReferralLinkPerformanceResponse
    ): NewChart {
        val dailyPerformances = response.dailyPerformanceList

        // x is the day's position in the list and y its totalReferralCount. The weekday/month/day
        // string is attached as the entry's data.
        val barEntries = dailyPerformances.mapIndexed { index, dailyPerformanceResponse ->
            BarEntry(
                index.toFloat(),
                dailyPerformanceResponse.totalReferralCount.toFloat(),
                readableDateUtil.getShortWeekdayShortMonthDayDateString(dailyPerformanceResponse.date)
            )
        }

        // Only the first, middle and last days get a label
        val xAxisLabels = dailyPerformances.mapIndexed { index, dailyPerformanceResponse ->
            if (index == 0 ||
                index == response.dailyPerformanceList.lastIndex ||
                index == response.dailyPerformanceList.lastIndex / 2
            ) {
                // With seven days, lastIndex is 6, so indices 0, 3 and 6 are labelled. With thirty
                // days, 0, 14 and 29 are. A single day gets one label, and an empty list gives no
                // labels.
                readableDateUtil.getShortMonthDayDateString(dailyPerformanceResponse.date)
            } else {
                ""
            }
        }

        // The y-axis maximum comes from maxYForIntValues, so the axis top is a multiple of 4 and
        // never 0.
        return NewChart(
            newDateRange,
            readableDateUtil.getShortMonthDayYearDateString(newDateRange.dateRange.startDate),
            readableDateUtil.getShortMonthDayYearDateString(newDateRange.dateRange.endDate),
            !dateRangeUtil.isDateToday(newDateRange.dateRange.endDate),
            barEntries,
            xAxisLabels,
            barEntries.maxYForIntValues(),
            response.averageViewers,
            response.totalViewers
        )
    }

    /**
     * Previous steps back from the current start date and next steps forward from the current end
     * date, each by the current increment, which is kept. The range is clamped to today
     * afterwards, in scan.
     */
    private fun getNewDateRange(
        startDate: ChartDateRange,
        event: DateRangeChangedEvent
    ) =
        when (event) {
            is DateRangeChangedEvent.ClickPreviousTimeFrame ->
                startDate.copy(
                    dateRange = dateRangeUtil.getPreviousDateRange(
                        startDate.dateRange.startDate,
                        startDate.dateIncrement.numDays
                    )
                )

            is DateRangeChangedEvent.ClickNextTimeFrame ->
                startDate.copy(
                    dateRange = dateRangeUtil.getNextDateRange(
                        startDate.dateRange.endDate,
                        startDate.dateIncrement.numDays
                    )
                )

            // Switching length keeps the current end date and rebuilds the range backward from it
            // with the new day count.
            DateRangeChangedEvent.SwitchToSevenDayView -> {
                startDate.copy(
                    dateRange = dateRangeUtil.getDateRangeUpToDate(
                        startDate.dateRange.endDate,
                        DateIncrement.SevenDays().numDays
                    ),
                    dateIncrement = DateIncrement.SevenDays()
                )
            }
            // Same as the seven-day case but with thirty days. A range ending today stays anchored
            // to today.
            DateRangeChangedEvent.SwitchToThirtyDayView -> {
                startDate.copy(
                    dateRange = dateRangeUtil.getDateRangeUpToDate(
                        startDate.dateRange.endDate,
                        DateIncrement.ThirtyDays().numDays
                    ),
                    dateIncrement = DateIncrement.ThirtyDays()
                )
            }
        }
}

/**
 * Returns the max value passed to the y axis of the chart rounded up to the
 * nearest multiple of 4.
 */
private fun List<BarEntry>.maxYForIntValues() = maxByOrNull { it.y }?.y.
        let { it ?: 4f }.
        let { yValue ->
            val remainder = yValue % 4f
            // Worked values: a max of 5 has remainder 1, so it becomes 8. A max of 8 stays 8, and
            // 2.5 becomes 4. An empty list falls back to 4, and all-zero values give 0, which the
            // takeIf then replaces with 4.
            return@let if (remainder != 0f) yValue + (4f - remainder) else yValue
        }.
        takeIf { it != 0f } ?: 4f
