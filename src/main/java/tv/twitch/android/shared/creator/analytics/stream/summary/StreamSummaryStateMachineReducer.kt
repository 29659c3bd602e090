/*
 * Computes each step of the stream summary screen as a new state plus any actions for the
 * presenter to carry out. Fetch results are stored in state and forwarded as actions that update
 * the list, the selected time and the stats. View events either switch the selected stream and set
 * Loading, or leave state alone and only emit an action such as navigation, showing a clip or VOD,
 * or tracking. A typical run is Initialized, which requests recent streams; then
 * RecentStreamsFetched, which picks a target and requests its stats; then StreamStatsFetched,
 * which marks the query Loaded. After every event, a change in query status is reported as one
 * extra action.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary

import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamSummaryStatsDisplayWrapper
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamTime

/**
 * A pure function mapping [CreatorAnalyticsStreamSummaryPresenter.State] and [CreatorAnalyticsStreamSummaryPresenter.Event] to [StateAndAction]
 * determines the new [CreatorAnalyticsStreamSummaryPresenter.State] and a possible [CreatorAnalyticsStreamSummaryPresenter.Action]
 */
internal object StreamSummaryStateMachineReducer : (CreatorAnalyticsStreamSummaryPresenter.State, CreatorAnalyticsStreamSummaryPresenter.Event) -> StateAndAction<CreatorAnalyticsStreamSummaryPresenter.State, CreatorAnalyticsStreamSummaryPresenter.Action> {
    override fun invoke(
        currentState: CreatorAnalyticsStreamSummaryPresenter.State,
        event: CreatorAnalyticsStreamSummaryPresenter.Event
    ): StateAndAction<CreatorAnalyticsStreamSummaryPresenter.State, CreatorAnalyticsStreamSummaryPresenter.Action> {
        val stateAndAction: StateAndAction<CreatorAnalyticsStreamSummaryPresenter.State, CreatorAnalyticsStreamSummaryPresenter.Action> = when (event) {
            // The current target time is passed on as it is, so it may still be null before any
            // recent streams arrive.
            CreatorAnalyticsStreamSummaryPresenter.Event.Initialized -> {
                currentState + CreatorAnalyticsStreamSummaryPresenter.Action.FetchRecentStreams +
                        CreatorAnalyticsStreamSummaryPresenter.Action.UpdateStreamTime(currentState.targetStreamTime)
            }
            is CreatorAnalyticsStreamSummaryPresenter.Event.RecentStreamsFetched -> {
                // The first session becomes the target only when none is already set, so an
                // earlier selection survives a new session list. A null response or an empty
                // session list gives Empty with no actions.
                event.recentStreams?.sessions?.firstOrNull()?.let { streamSession ->
                    val targetStreamTime =
                        currentState.targetStreamTime ?: StreamTime(
                            streamSession.startedAt,
                            streamSession.endedAt
                        )
                    // The actions are appended in this order: publish the session list, publish
                    // the chosen time, then fetch stats for that time.
                    currentState.copy(
                        targetStreamTime = targetStreamTime,
                        recentStreamSessions = event.recentStreams
                    ) + CreatorAnalyticsStreamSummaryPresenter.Action.UpdateStreamsList(event.recentStreams) +
                            CreatorAnalyticsStreamSummaryPresenter.Action.UpdateStreamTime(targetStreamTime) +
                            CreatorAnalyticsStreamSummaryPresenter.Action.FetchStreamStats(targetStreamTime)
                }
                    ?: currentState.copy(queryStatus = CreatorAnalyticsStreamSummaryPresenter.QueryStatus.Empty).noAction()
            }
            is CreatorAnalyticsStreamSummaryPresenter.Event.StreamStatsFetched -> {
                // A null stats result counts as Error. A non-null result is Loaded even when it
                // has no summaries, and in that case HandleStreamStatsFetched is left out.
                event.streamStats?.let { fetchedStats ->
                    val displayWrapper =
                        StreamSummaryStatsDisplayWrapper.fromStreamStats(fetchedStats)
                    // The copy does not change targetStreamTime, so reading it from currentState
                    // gives the same target the new state holds.
                    currentState.copy(
                        streamSummaryStats = displayWrapper,
                        queryStatus = CreatorAnalyticsStreamSummaryPresenter.QueryStatus.Loaded
                    ) +
                            if (fetchedStats.streamSummaries.isNotEmpty()) CreatorAnalyticsStreamSummaryPresenter.Action.HandleStreamStatsFetched(
                                currentState.targetStreamTime,
                                displayWrapper
                            ) else null
                } ?: currentState.copy(queryStatus = CreatorAnalyticsStreamSummaryPresenter.QueryStatus.Error).noAction()
            }
            is CreatorAnalyticsStreamSummaryPresenter.Event.TimeSeriesStatsFetched -> {
                // Time series stats are stored and forwarded unchanged, and the query status is
                // left as it was.
                currentState.copy(
                    timeSeriesStats = event.timeSeriesStats
                ) + CreatorAnalyticsStreamSummaryPresenter.Action.HandleTimeSeriesStatsFetched(event.timeSeriesStats)
            }
            is CreatorAnalyticsStreamSummaryPresenter.Event.StreamReferralsFetched -> {
                // Referrals are likewise stored and forwarded without touching the query status.
                currentState.copy(
                    streamReferrals = event.streamReferrals
                ) + CreatorAnalyticsStreamSummaryPresenter.Action.HandleReferralsFetched(
                    event.streamReferrals
                )
            }
            // Any failed query ends in Error with no action of its own. The status check at the
            // end still adds HandleQueryStatusChange if the status changed.
            CreatorAnalyticsStreamSummaryPresenter.Event.QueryError -> {
                currentState.copy(queryStatus = CreatorAnalyticsStreamSummaryPresenter.QueryStatus.Error).noAction()
            }
            // Showing or hiding definitions leaves state unchanged and only emits the matching
            // action.
            CreatorAnalyticsStreamSummaryPresenter.Event.View.ShowStreamSummaryDefinitionsClick -> {
                currentState + CreatorAnalyticsStreamSummaryPresenter.Action.ShowSummaryDefinitions
            }
            CreatorAnalyticsStreamSummaryPresenter.Event.View.HideStreamSummaryDefinitionsClick -> {
                currentState + CreatorAnalyticsStreamSummaryPresenter.Action.HideSummaryDefinitions
            }
            // Passes along the summary stats currently held in state.
            CreatorAnalyticsStreamSummaryPresenter.Event.View.DismissStreamSummaryDefinitionsItemClick -> {
                currentState + CreatorAnalyticsStreamSummaryPresenter.Action.DismissSummaryDefinitionsItem(
                    currentState.streamSummaryStats
                )
            }
            is CreatorAnalyticsStreamSummaryPresenter.Event.View.StreamSelected -> {
                // Selecting a stream replaces the target and sets Loading. FetchTargetStream then
                // loads data for the new time, and UpdateStreamTime publishes that time.
                currentState.copy(
                    targetStreamTime = event.streamTime,
                    queryStatus = CreatorAnalyticsStreamSummaryPresenter.QueryStatus.Loading
                ) + CreatorAnalyticsStreamSummaryPresenter.Action.FetchTargetStream(event.streamTime) +
                        CreatorAnalyticsStreamSummaryPresenter.Action.UpdateStreamTime(
                            event.streamTime
                        )
            }
            // Next and previous only forward the current target and the session list.
            // AdjacentStreamSummaryLambda takes this same pair and answers with StreamSelected, or
            // does nothing when there is no neighbouring session.
            CreatorAnalyticsStreamSummaryPresenter.Event.View.NextStreamSelected -> {
                currentState + CreatorAnalyticsStreamSummaryPresenter.Action.ShowNextStreamSummary(
                    currentState.targetStreamTime,
                    currentState.recentStreamSessions
                )
            }
            CreatorAnalyticsStreamSummaryPresenter.Event.View.PreviousStreamSelected -> {
                currentState + CreatorAnalyticsStreamSummaryPresenter.Action.ShowPreviousStreamSummary(
                    currentState.targetStreamTime,
                    currentState.recentStreamSessions
                )
            }
            // Loading is set even when no target exists, and in that case no fetch action is
            // added.
            CreatorAnalyticsStreamSummaryPresenter.Event.View.ReFetchStreamSummary -> {
                currentState.copy(queryStatus = CreatorAnalyticsStreamSummaryPresenter.QueryStatus.Loading) +
                        currentState.targetStreamTime?.let { targetStream ->
                            CreatorAnalyticsStreamSummaryPresenter.Action.FetchTargetStream(targetStream)
                        }
            }
            is CreatorAnalyticsStreamSummaryPresenter.Event.View.TopClipClicked -> {
                // Clip, VOD and graph-bar clicks leave state unchanged and hand their payload to
                // an action.
                currentState + CreatorAnalyticsStreamSummaryPresenter.Action.ShowTopClip(event.clipModel)
            }
            is CreatorAnalyticsStreamSummaryPresenter.Event.View.VodClicked -> {
                currentState + CreatorAnalyticsStreamSummaryPresenter.Action.ShowVod(
                    event.vodModel
                )
            }
            is CreatorAnalyticsStreamSummaryPresenter.Event.View.GraphBarClicked -> {
                currentState + CreatorAnalyticsStreamSummaryPresenter.Action.TrackGraphBarClick(
                    event.trackingString
                )
            }
        }
        // Comparing the old and new status makes HandleQueryStatusChange fire once per change. For
        // example, StreamSelected from Loaded to Loading adds it, while a second
        // ReFetchStreamSummary during Loading does not.
        return if (currentState.queryStatus != stateAndAction.newState.queryStatus) {
            stateAndAction + CreatorAnalyticsStreamSummaryPresenter.Action.HandleQueryStatusChange(
                stateAndAction.newState.queryStatus
            )
        } else stateAndAction
    }
}
