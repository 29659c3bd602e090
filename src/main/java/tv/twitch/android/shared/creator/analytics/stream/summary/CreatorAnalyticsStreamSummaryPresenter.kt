/*
 * Drives the creator stream summary analytics screen by funnelling every input into one state
 * machine. Inputs come from the view delegate, the menu presenter, the stats adapter, the date
 * switcher buttons and list swipes, and all of them become pushed events.
 * StreamSummaryStateMachineReducer turns events into new state plus actions, and the action
 * handler below carries those actions out. Fetch actions call CreatorAnalyticsApi asynchronously
 * and push the results back as events. Stream stats are fetched first, and the time series and
 * referral requests are started from the handler that binds those stats.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary

import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.creator.analytics.pub.CreatorAnalyticsApi
import tv.twitch.android.shared.creator.analytics.pub.models.StreamReferrals
import tv.twitch.android.shared.creator.analytics.pub.models.StreamSessions
import tv.twitch.android.shared.creator.analytics.pub.models.StreamStats
import tv.twitch.android.shared.creator.analytics.pub.models.TimeSeriesStats
import tv.twitch.android.shared.creator.analytics.stream.summary.dateswitcher.CreatorAnalyticsStreamSummaryDateSwitcherPresenter
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamSummaryStatsDisplayWrapper
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamSummaryTimeSeriesDisplayModel
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamTime
import tv.twitch.android.shared.creator.analytics.stream.summary.summarydefinitions.SummaryDefinitionsPresenter
import tv.twitch.android.shared.creator.analytics.stream.summary.tracker.CreatorAnalyticsStreamSummaryImpressionTrackerProvider
import tv.twitch.android.shared.creator.analytics.stream.summary.tracker.CreatorAnalyticsStreamSummaryTracker
import tv.twitch.android.shared.preferences.CreatorModePreferences
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.util.NullableUtils

/**
 * The initial stream time is checked by validate() before it seeds the state, so a stream time
 * with a non-positive start or end starts the screen with no target stream.
 */
class CreatorAnalyticsStreamSummaryPresenter @Inject constructor(
    private val creatorAnalyticsApi: CreatorAnalyticsApi,
    private val twitchAccountManager: TwitchAccountManager,
    private val streamSummaryStatsAdapterBinder: StreamSummaryAdapterBinder,
    private val menuPresenter: CreatorAnalyticsStreamSummaryMenuPresenter,
    private val summaryDefinitionsPresenter: SummaryDefinitionsPresenter,
    private val creatorModePreferences: CreatorModePreferences,
    private val dateSwitcherPresenter: CreatorAnalyticsStreamSummaryDateSwitcherPresenter,
    private val tracker: CreatorAnalyticsStreamSummaryTracker,
    private val impressionTrackerProvider: CreatorAnalyticsStreamSummaryImpressionTrackerProvider,
    private val analyticsRouter: InternalCreatorAnalyticsStreamSummaryRouter,
    initialTargetStreamTime: StreamTime
) : RxPresenter<CreatorAnalyticsStreamSummaryPresenter.State, CreatorAnalyticsStreamSummaryViewDelegate>() {

    companion object {
        /**
         * Passed as the page size of the referrals query, so at most this many top content entries
         * are requested per stream.
         */
        private const val TOP_CONTENT_MODELS_PAGE_SIZE = 10
    }

    /**
     * Every data field starts null and stays null until its fetch result arrives. The result
     * events also carry nullable payloads, so null can remain after a fetch. queryStatus starts at
     * Loading.
     */
    data class State(
        val targetStreamTime: StreamTime? = null,
        val recentStreamSessions: StreamSessions? = null,
        val streamSummaryStats: StreamSummaryStatsDisplayWrapper? = null,
        val timeSeriesStats: TimeSeriesStats? = null,
        val streamReferrals: StreamReferrals? = null,
        val queryStatus: QueryStatus = QueryStatus.Loading
    ) : PresenterState, ViewDelegateState

    /**
     * The non-View events are pushed only from this presenter's own fetch callbacks. The View
     * events arrive from the view delegate, the menu presenter, the adapter binder, the date
     * switcher, list swipes and showAdjacentStreamSummary.
     */
    sealed class Event : StateUpdateEvent {
        object Initialized : Event()
        data class RecentStreamsFetched(val recentStreams: StreamSessions?) : Event()
        data class StreamStatsFetched(val streamStats: StreamStats?) : Event()
        data class TimeSeriesStatsFetched(val timeSeriesStats: TimeSeriesStats?) : Event()
        data class StreamReferralsFetched(val streamReferrals: StreamReferrals?) : Event()
        object QueryError : Event()

        sealed class View : Event(), ViewDelegateEvent {
            data class StreamSelected(val streamTime: StreamTime) : Event.View()
            object ReFetchStreamSummary : Event.View()
            object ShowStreamSummaryDefinitionsClick : Event.View()
            object HideStreamSummaryDefinitionsClick : Event.View()
            data class GraphBarClicked(val trackingString: String?) : Event.View()
            object DismissStreamSummaryDefinitionsItemClick : Event.View()
            object NextStreamSelected : Event.View()
            object PreviousStreamSelected : Event.View()
            data class TopClipClicked(val clipModel: ClipModel) : Event.View()
            data class VodClicked(val vodModel: VodModel) : Event.View()
        }
    }

    /**
     * handleQueryStatus shows the date switcher for Loading and Loaded and hides it for Empty and
     * Error.
     */
    enum class QueryStatus {
        Loading,
        Loaded,
        Empty,
        Error
    }

    /**
     * Actions are side effects requested by the reducer and run in the actionHandler lambda below.
     * They carry copies of the state values they need, such as the current selection and the
     * session list.
     */
    sealed class Action : PresenterAction {
        data class FetchTargetStream(val streamTime: StreamTime?) : Action()
        object FetchRecentStreams : Action()
        data class FetchStreamStats(val streamTime: StreamTime?) : Action()
        data class FetchSecondaryStatsForStream(val streamTime: StreamTime?) : Action()
        data class HandleStreamStatsFetched(val streamTime: StreamTime?, val streamStats: StreamSummaryStatsDisplayWrapper?) : Action()
        data class HandleTimeSeriesStatsFetched(val timeSeriesStats: TimeSeriesStats?) : Action()
        data class UpdateStreamTime(val streamTime: StreamTime?) : Action()
        data class HandleReferralsFetched(val referrals: StreamReferrals?) : Action()
        data class UpdateStreamsList(val recentStreamSessions: StreamSessions?) : Action()
        data class DismissSummaryDefinitionsItem(val streamStats: StreamSummaryStatsDisplayWrapper?) : Action()
        object ShowSummaryDefinitions : Action()
        object HideSummaryDefinitions : Action()
        data class HandleQueryStatusChange(val queryStatus: QueryStatus) : Action()
        data class ShowPreviousStreamSummary(val currentSelection: StreamTime?, val recentStreamSessions: StreamSessions?): Action()
        data class ShowNextStreamSummary(val currentSelection: StreamTime?, val recentStreamSessions: StreamSessions?): Action()
        data class ShowTopClip(val clipModel: ClipModel) : Action()
        data class ShowVod(val vodModel: VodModel) : Action()
        data class TrackGraphBarClick(val trackingString: String?) : Action()
    }

    /**
     * Internal rather than private, so other code in the module can reach the machine directly.
     */
    internal val stateMachine = StateMachine<State, Event, Action>(
        initialState = State(targetStreamTime = initialTargetStreamTime.validate()),
        stateUpdater = StreamSummaryStateMachineReducer,
        actionHandler = { action ->
            when (action) {
                is Action.FetchTargetStream -> {
                    // Only the start time is sent to the summaries query, so both
                    // FetchTargetStream and FetchStreamStats look up a stream by its start. A null
                    // stream time passes a null start date.
                    fetchStreamStats(action.streamTime?.startTime)
                }
                is Action.FetchRecentStreams -> {
                    fetchRecentStreams()
                }
                is Action.FetchStreamStats -> {
                    fetchStreamStats(action.streamTime?.startTime)
                }
                is Action.HandleStreamStatsFetched -> {
                    // The stats are bound only when present. The definitions item is requested
                    // unless the user has already dismissed it, which is a flag persisted in
                    // creator mode preferences.
                    val streamStats = action.streamStats
                    if (streamStats != null) {
                        streamSummaryStatsAdapterBinder.bindStreamStats(
                            streamStats,
                            !creatorModePreferences.hasDismissedSummaryDefinitionsItem
                        )
                    }
                    // Secondary stats are requested even when the stats were null.
                    // fetchSecondaryStatsForStream only skips the work when the stream time itself
                    // is null.
                    fetchSecondaryStatsForStream(action.streamTime)
                }
                is Action.HandleTimeSeriesStatsFetched -> {
                    streamSummaryStatsAdapterBinder.bindTimeSeriesStats(action.timeSeriesStats)
                }
                is Action.FetchSecondaryStatsForStream -> {
                    fetchSecondaryStatsForStream(action.streamTime)
                }
                is Action.UpdateStreamsList -> {
                    // The menu and the date switcher receive the same session list, so both stay
                    // in step with what was fetched.
                    menuPresenter.updateStreamSessions(action.recentStreamSessions)
                    dateSwitcherPresenter.updateStreamSessions(action.recentStreamSessions)
                }
                is Action.UpdateStreamTime -> {
                    dateSwitcherPresenter.updateStreamDate(action.streamTime)
                }
                is Action.HandleReferralsFetched -> {
                    streamSummaryStatsAdapterBinder.bindReferralStats(action.referrals)
                }
                is Action.DismissSummaryDefinitionsItem -> {
                    dismissSummaryDefinitionItem(action.streamStats)
                }
                is Action.ShowSummaryDefinitions -> {
                    showSummaryDefinitions()
                }
                is Action.HideSummaryDefinitions -> {
                    hideSummaryDefinitions()
                }
                is Action.ShowPreviousStreamSummary -> {
                    // Previous moves one index forward in the session list and next moves one
                    // index back. For a list [A, B, C] with B selected, previous picks C and next
                    // picks A.
                    showAdjacentStreamSummary(action.currentSelection, action.recentStreamSessions, 1)
                }
                is Action.ShowNextStreamSummary -> {
                    showAdjacentStreamSummary(action.currentSelection, action.recentStreamSessions, -1)
                }
                is Action.HandleQueryStatusChange -> {
                    handleQueryStatus(action.queryStatus)
                }
                is Action.ShowTopClip -> {
                    analyticsRouter.openClipInTheatre(action.clipModel)
                }
                is Action.ShowVod -> {
                    analyticsRouter.openVodInTheatre(action.vodModel)
                }
                is Action.TrackGraphBarClick -> {
                    tracker.trackGraphClick(action.trackingString)
                }
            }
        }
    )

    /**
     * Sub-presenters, the state machine and view rendering are all registered before Initialized
     * is pushed, so the first event runs through a fully wired machine.
     */
    init {
        registerSubPresentersForLifecycleEvents(summaryDefinitionsPresenter, dateSwitcherPresenter)
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
        directSubscribe(viewEventObserver()) { stateMachine.pushEvent(it) }
        stateMachine.pushEvent((Event.Initialized))
        registerForMenuEvents()
    }

    /**
     * Does nothing when no stats are loaded. Otherwise the dismissal is stored in preferences, so
     * later stats binds pass false for showing the definitions item.
     */
    private fun dismissSummaryDefinitionItem(wrapper: StreamSummaryStatsDisplayWrapper?) {
        if (wrapper != null) {
            creatorModePreferences.hasDismissedSummaryDefinitionsItem = true
            streamSummaryStatsAdapterBinder.dismissDefinitionsItem()
        }
    }

    /**
     * Both timestamps must be strictly positive epoch milliseconds. For example, a StreamTime
     * whose start is Date(0) yields null, not the stream time.
     */
    private fun StreamTime.validate(): StreamTime? {
        return if (startTime.time > 0 && endTime.time > 0) this else null
    }

    /**
     * The result is truncated to whole minutes. A 5,400,000 ms span gives 90, and a 119,999 ms
     * span gives 1. It is negative if the end precedes the start.
     */
    private fun StreamTime.durationInMinutes(): Long {
        return TimeUnit.MILLISECONDS.toMinutes(this.endTime.time - this.startTime.time)
    }

    /**
     * Fetches for the signed-in user id. No error callback is passed here, unlike
     * fetchStreamStats, so only a success pushes RecentStreamsFetched.
     */
    private fun fetchRecentStreams() {
        asyncSubscribe(
            creatorAnalyticsApi.fetchRecentStreams(twitchAccountManager.userId)
        ) { stateMachine.pushEvent(Event.RecentStreamsFetched(it.get())) }
    }

    /**
     * The chart granularity is derived from the stream length. The two requests run independently
     * and each pushes its own event, so their results can arrive in either order.
     */
    private fun fetchSecondaryStatsForStream(time: StreamTime?) {
        if (time != null) {
            val granularity = StreamSummaryTimeSeriesDisplayModel.granularityForDurationInMinutes(time.durationInMinutes())
            // Time series buckets use the device's default time zone.
            asyncSubscribe(
                creatorAnalyticsApi.fetchTimeSeriesStats(twitchAccountManager.userId, time.startTime, time.endTime, TimeZone.getDefault(), granularity)
            ) { stateMachine.pushEvent(Event.TimeSeriesStatsFetched(it.get())) }
            asyncSubscribe(
                creatorAnalyticsApi.fetchStreamReferrals(twitchAccountManager.userId, time.startTime, time.endTime, TOP_CONTENT_MODELS_PAGE_SIZE)
            ) { stateMachine.pushEvent(Event.StreamReferralsFetched(it.get())) }
        }
    }

    /**
     * The adapter is cleared before the request, so the previous stream's rows are gone while the
     * new stats load. A failure pushes QueryError rather than a stats event.
     */
    private fun fetchStreamStats(date: Date?) {
        streamSummaryStatsAdapterBinder.clear()
        asyncSubscribe(
            creatorAnalyticsApi.fetchStreamSummaries(twitchAccountManager.userId, startTime = date),
            { stateMachine.pushEvent(Event.StreamStatsFetched(it.get())) },
            { stateMachine.pushEvent(Event.QueryError) }
        )
    }

    /**
     * Only Empty and Error fall into the hide branch.
     */
    private fun handleQueryStatus(queryStatus: QueryStatus) {
        if (queryStatus == QueryStatus.Loading || queryStatus == QueryStatus.Loaded) {
            dateSwitcherPresenter.show()
        } else {
            dateSwitcherPresenter.hide()
        }
    }

    private fun showSummaryDefinitions() {
        summaryDefinitionsPresenter.show()
    }

    private fun hideSummaryDefinitions() {
        summaryDefinitionsPresenter.hide()
    }

    /**
     * Only two menu events add tracking: showing definitions logs an info button show, and
     * choosing a stream from the menu logs a calendar date selection.
     */
    private fun registerForMenuEvents() {
        directSubscribe(menuPresenter.eventObserver()) { event ->
            if (event == Event.View.ShowStreamSummaryDefinitionsClick) {
                tracker.trackInfoButtonShow()
            } else if(event is Event.View.StreamSelected) {
                tracker.trackCalendarDateSelected()
            } else if(event == Event.View.ReFetchStreamSummary ||
                event == Event.View.HideStreamSummaryDefinitionsClick ||
                event == Event.View.DismissStreamSummaryDefinitionsItemClick ||
                event is Event.View.GraphBarClicked ||
                event == Event.View.PreviousStreamSelected ||
                event == Event.View.NextStreamSelected ||
                event is Event.View.TopClipClicked ||
                event is Event.View.VodClicked) {
                // DO NOTHING
            }
            // Every menu event is forwarded to the state machine, whichever branch above it
            // matched.
            stateMachine.pushEvent(event)
        }
    }

    /**
     * Does nothing unless both the current selection and the sessions are non-null. The lookup
     * relies on StreamTime equality with times rebuilt from the sessions' startedAt and endedAt.
     */
    private fun showAdjacentStreamSummary(currentSelection: StreamTime?, recentStreamSessions: StreamSessions?, offset: Int) {
        NullableUtils.ifNotNull(currentSelection, recentStreamSessions) { time, sessions ->
            val streamTimes = sessions.sessions.map { StreamTime(it.startedAt, it.endedAt) }
            // When the selection is not in the list, indexOf gives -1. An offset of 1 then lands
            // on index 0, and an offset of -1 lands on -2, which the bounds check rejects.
            val nextInd = streamTimes.indexOf(time) + offset
            // An index at or past the end is ignored. For example, with 3 sessions and the last
            // one selected, offset 1 gives index 3, so nothing happens.
            if (streamTimes.size > nextInd && nextInd >= 0) {
                val nextTime = streamTimes[nextInd]
                // The new selection goes through the state machine as a StreamSelected event, and
                // the switcher's date is also updated directly here.
                stateMachine.pushEvent(Event.View.StreamSelected(nextTime))
                dateSwitcherPresenter.updateStreamDate(nextTime)
            }
        }
    }

    /**
     * A page view is tracked each time the presenter becomes active, not only the first time.
     */
    override fun onActive() {
        super.onActive()
        tracker.trackInsightsPageView()
    }

    /**
     * The adapter binder gets its own configuration change notice after the base handling.
     */
    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        streamSummaryStatsAdapterBinder.onConfigurationChanged()
    }

    /**
     * Every subscription made here is disposed when the view detaches, so each attach sets them up
     * again for the new view delegate.
     */
    override fun attach(viewDelegate: CreatorAnalyticsStreamSummaryViewDelegate) {
        super.attach(viewDelegate)
        // View delegate events are forwarded unchanged.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { stateMachine.pushEvent(it) }
        // The adapter is attached with the impression tracker that the provider supplies.
        viewDelegate.setAdapter(streamSummaryStatsAdapterBinder, impressionTrackerProvider.impressionTracker)
        directSubscribe(streamSummaryStatsAdapterBinder.listEventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            stateMachine.pushEvent(
                when (event) {
                    // Adapter events are translated into presenter View events. Only the
                    // definitions show and dismiss clicks also log tracking here.
                    StreamSummaryAdapterBinder.Event.ShowSummaryDefinitionsClicked -> {
                        tracker.trackDefinitionsItemShow()
                        Event.View.ShowStreamSummaryDefinitionsClick
                    }
                    is StreamSummaryAdapterBinder.Event.GraphBarClicked -> {
                        Event.View.GraphBarClicked(event.trackingString)
                    }
                    StreamSummaryAdapterBinder.Event.DismissSummaryDefinitionsItemClicked -> {
                        tracker.trackDefinitionsItemDismissed()
                        Event.View.DismissStreamSummaryDefinitionsItemClick
                    }
                    is StreamSummaryAdapterBinder.Event.TopClipClicked -> {
                        Event.View.TopClipClicked(event.clipModel)
                    }
                    is StreamSummaryAdapterBinder.Event.VodClicked -> {
                        Event.View.VodClicked(event.vodModel)
                    }
                }
            )
        }

        // The bottom sheet behaviour and the switcher container come from the view, so these
        // sub-presenters can only be wired up once a view is attached.
        summaryDefinitionsPresenter.registerBottomSheet(viewDelegate.bottomSheetBehaviorViewDelegate)
        dateSwitcherPresenter.setViewDelegateContainer(viewDelegate.getSwitcherViewContainer())

        // Switcher button clicks map one to one onto the same next and previous events that swipes
        // produce.
        directSubscribe(dateSwitcherPresenter.dateSwitcherViewEventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            stateMachine.pushEvent(
                when (event) {
                    CreatorAnalyticsStreamSummaryDateSwitcherPresenter.Event.View.NextButtonClicked -> Event.View.NextStreamSelected
                    CreatorAnalyticsStreamSummaryDateSwitcherPresenter.Event.View.PreviousButtonClicked -> Event.View.PreviousStreamSelected
                }
            )
        }

        directSubscribe(viewDelegate.contentListEventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            val next = when(event) {
                // A left swipe selects the next stream and a right swipe selects the previous one.
                // Every other list event maps to null and is dropped.
                ContentListViewDelegate.ListViewEvent.SwipedLeft -> Event.View.NextStreamSelected
                ContentListViewDelegate.ListViewEvent.SwipedRight -> Event.View.PreviousStreamSelected
                else -> null
            }
            if(next != null) {
                // Swipe tracking happens only for the two swipe directions, just before the event
                // is pushed.
                tracker.trackChangeStreamSwipe()
                stateMachine.pushEvent(next)
            }
        }
    }
}
