/*
 * Builds the parameters for starting an IRL broadcast from the ingest test outcome and a summary
 * of stream info. Ingest test states and stream info summaries arrive as events in a state
 * machine. Each summary event replaces the stored summary and also triggers an action that updates
 * the stream key context. Broadcast info fetched at construction is merged and pushed through the
 * updater rather than written to state, so the summary in state changes only when the provider's
 * observer emits. Callers read the result through observeIrlBroadcastParams, which maps every
 * state and drops consecutive equal results.
 */
package tv.twitch.android.feature.broadcast.irl.requirements

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.broadcast.BroadcastingConstants
import tv.twitch.android.app.broadcast.IrlBroadcastParams
import tv.twitch.android.app.broadcast.StartBroadcastParams
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.broadcast.ingest.IngestTestRunner
import tv.twitch.android.shared.broadcast.ingest.model.IngestTestState
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.StreamKeyProvider
import tv.twitch.android.shared.creator.stream.info.StreamInfoFetcher
import tv.twitch.android.shared.creator.stream.info.StreamInfoSummary

class IrlBroadcastRequirementsCoordinator @Inject constructor(
    private val channelInfo: ChannelInfo,
    ingestTestRunner: IngestTestRunner,
    streamInfoFetcher: StreamInfoFetcher,
    streamInfoSummaryProvider: DataProvider<StreamInfoSummary>,
    streamInfoSummaryUpdater: DataUpdater<StreamInfoSummary>,
    private val streamKeyProvider: StreamKeyProvider
) :
    RxPresenter<IrlBroadcastRequirementsCoordinator.State, BaseViewDelegate>() {

    /**
     * Every IrlBroadcastParams value is derived from these two fields plus channelInfo.
     */
    data class State(
        val ingestTestState: IngestTestState,
        val streamInfoSummary: StreamInfoSummary
    ) : PresenterState

    sealed class Event : StateUpdateEvent {
        data class IngestTestStateUpdate(val ingestTestState: IngestTestState) : Event()
        data class StreamInfoSummaryUpdate(val streamInfoSummary: StreamInfoSummary) : Event()
    }

    sealed class Action : PresenterAction {
        data class UpdateStreamKeyContext(val streamInfoSummary: StreamInfoSummary) : Action()
    }

    /**
     * The initial ingest state is IngestTestNotStarted, so the params use the default ingest
     * server until the runner reports a selected server.
     */
    private val stateMachine: StateMachine<State, Event, Action> =
        StateMachine<State, Event, Action>(
            initialState = State(
                IngestTestState.IngestTestNotStarted,
                StreamInfoSummary("", null, "", "", "")
            ),
            actionHandler = this::handleAction,
            stateUpdater = this::processStateUpdate
        ).also { registerStateMachine(it) }

    init {
        // Each emitted ingest test state replaces the stored one and triggers no action.
        ingestTestRunner.observeState()
            .directSubscribe {
                stateMachine.pushEvent(Event.IngestTestStateUpdate(it))
            }

        streamInfoSummaryProvider.dataObserver()
            .directSubscribe {
                stateMachine.pushEvent(Event.StreamInfoSummaryUpdate(it))
            }

        // The fetch runs once, when the coordinator is constructed.
        streamInfoFetcher.fetchBroadcastInfo()
            .asyncSubscribe {
                // Current broadcast settings win; the last broadcast fills in what they lack
                val broadcasterLanguage = (it.broadcastSettings?.language?.apiValue
                    ?: BroadcasterLanguage.Other.apiValue)
                val boxArtUrl = it.broadcastSettings?.category?.gameModel?.boxArtUrl
                    ?: it.lastBroadcast?.category?.gameModel?.boxArtUrl
                // Like name and box art, the category id falls back to the last broadcast,
                // so a category shown from the last broadcast carries its own id.
                val categoryId = it.broadcastSettings?.category?.gameModel?.id?.toString()
                    ?: it.lastBroadcast?.category?.gameModel?.id?.toString()
                // Suppose the settings have no category and the last broadcast's category is named
                // "Just Chatting". Then gameName is "Just Chatting". If neither source has a
                // category, gameName is "".
                val gameName =
                    it.broadcastSettings?.category?.gameModel?.name
                        ?: it.lastBroadcast?.category?.gameModel?.name
                        ?: ""
                val streamTitle = it.broadcastSettings?.title
                    ?: it.lastBroadcast?.title
                    ?: ""
                val summary = StreamInfoSummary(
                    broadcasterLanguage,
                    boxArtUrl,
                    categoryId,
                    gameName,
                    streamTitle
                )

                // The summary is not placed into state here. State only changes once the provider
                // delivers a summary through the subscription above.
                streamInfoSummaryUpdater.pushUpdate(summary)
            }
    }

    /**
     * The stream key context follows only the category id, which may be null when neither current
     * broadcast settings nor the last broadcast have a category.
     */
    private fun handleAction(action: Action) = when (action) {
        is Action.UpdateStreamKeyContext ->
            streamKeyProvider.updateStreamKeyContext(action.streamInfoSummary.categoryId)
    }

    /**
     * The server comes from the test result only when the state is IngestTestServerSelected. Every
     * other ingest state falls back to BroadcastingConstants.DEFAULT_INGEST_SERVER. The last
     * StartBroadcastParams argument is always null.
     */
    private fun mapStateToIrlBroadcastParams(state: State) = IrlBroadcastParams(
        ingestServerModel = if (state.ingestTestState is IngestTestState.IngestTestServerSelected) {
            state.ingestTestState.testResult.ingestServer
        } else {
            BroadcastingConstants.DEFAULT_INGEST_SERVER
        },
        startBroadcastParams = StartBroadcastParams(
            channelInfo.id,
            state.streamInfoSummary.categoryName,
            state.streamInfoSummary.streamTitle,
            state.streamInfoSummary.broadcasterLanguage,
            null
        )
    )

    /**
     * An ingest update changes only state. A summary update also emits UpdateStreamKeyContext, so
     * the stream key context is refreshed for every summary received, even one equal to the
     * current summary.
     */
    private fun processStateUpdate(state: State, event: Event): StateAndAction<State, Action> = when (event) {
        is Event.IngestTestStateUpdate ->
            state.copy(ingestTestState = event.ingestTestState).noAction()

        is Event.StreamInfoSummaryUpdate ->
            state.copy(streamInfoSummary = event.streamInfoSummary) +
                Action.UpdateStreamKeyContext(event.streamInfoSummary)
    }

    /**
     * distinctUntilChanged compares each mapped value with the previous one using equals. A state
     * change that leaves the params equal, such as the ingest test moving between two non-selected
     * states, therefore emits nothing new.
     */
    fun observeIrlBroadcastParams(): Flowable<IrlBroadcastParams> = stateObserver()
        .map(::mapStateToIrlBroadcastParams)
        .distinctUntilChanged()
}
