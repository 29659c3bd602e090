/*
 * Shows a celebration view once a watched prediction event is resolved. onActive listens on the
 * shared ActiveRewardStateObserver for PredictionCelebration states and switches to a combined
 * stream of that event and the user's own prediction. Each update becomes a Resolved or Unresolved
 * presenter state. The init subscription pairs that state with the attached view and renders a
 * view-delegate state. Tapping See Details reads the current state once, hides the view and pushes
 * a details state back onto the same shared observer; show and hide inflate and detach the view
 * through the factory.
 */
package tv.twitch.android.shared.community.points.presenters

import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.core.ActiveRewardState
import tv.twitch.android.shared.community.points.core.ActiveRewardStateObserver
import tv.twitch.android.shared.community.points.core.ChannelSettings
import tv.twitch.android.shared.community.points.data.CommunityPointsDataProvider
import tv.twitch.android.shared.community.points.pub.models.Prediction
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.pub.models.PredictionResultType
import tv.twitch.android.shared.community.points.pub.models.PredictionStatus
import tv.twitch.android.shared.community.points.util.PredictionUtil
import tv.twitch.android.shared.community.points.viewdelegate.PredictionCelebrationViewDelegate
import tv.twitch.android.shared.community.points.viewdelegatefactory.PredictionCelebrationViewDelegateFactory

class PredictionCelebrationPresenter @Inject constructor(
    private val viewFactory: PredictionCelebrationViewDelegateFactory,
    private val communityPointsDataProvider: CommunityPointsDataProvider,
    private val activeRewardStateObserver: ActiveRewardStateObserver,
    private val predictionUtil: PredictionUtil
) : RxPresenter<PredictionCelebrationPresenter.State, PredictionCelebrationViewDelegate>() {

    /**
     * Resolved carries everything the view needs to render a result; Unresolved stands for every
     * other event status.
     */
    sealed class State : PresenterState {
        data class Resolved(
            val event: PredictionEvent,
            val prediction: Prediction?,
            val channelSettings: ChannelSettings
        ) : State()

        object Unresolved : State()
    }

    init {
        registerWithContainer(viewFactory)

        val viewAndStateObserver = viewAndStateObserver()
        directSubscribe(viewAndStateObserver) { (viewDelegate, state) ->
            viewDelegate.render(
                when (state) {
                    is State.Unresolved -> PredictionCelebrationViewDelegate.State.Unresolved
                    is State.Resolved -> {
                        // A resolved event with no winning outcome falls back to the Unresolved
                        // view state instead of rendering a partial celebration.
                        state.event.winningOutcome?.let { winningOutcome ->
                            PredictionCelebrationViewDelegate.State.Resolved(
                                eventTitle = state.event.title,
                                pointsImageUrl = state.channelSettings.imageUrl,
                                badgeImageUrl = predictionUtil.getPredictionBadgeUrl(
                                    winningOutcome.badge,
                                    state.event.channelId.toInt()
                                ),
                                outcomeTitle = winningOutcome.title,
                                outcomeColor = winningOutcome.color,
                                topPredictors = winningOutcome.topPredictors,
                                totalWinnings = predictionUtil.getPredictionEventTotalPoints(state.event),
                                totalPredictors = winningOutcome.totalUsers,
                                userPredictionResultText = createUserPredictionResultText(state.prediction)
                            )
                        } ?: PredictionCelebrationViewDelegate.State.Unresolved
                    }
                }
            )
        }
    }

    /**
     * Any result other than WIN gives Lost, including a null prediction or a null result; the !!
     * below holds only because a WIN result cannot come from a null prediction.
     */
    private fun createUserPredictionResultText(prediction: Prediction?): PredictionCelebrationViewDelegate.State.UserPredictionResultText {
        val predictionResult = prediction?.result
        return if (predictionResult?.predictionResultType == PredictionResultType.WIN) {
            // Zero points staked gives WonWithoutPoints; for example, points 50 with pointsWon 120
            // gives WonWithPoints(120).
            if (prediction!!.points == 0) {
                PredictionCelebrationViewDelegate.State.UserPredictionResultText.WonWithoutPoints
            } else {
                PredictionCelebrationViewDelegate.State.UserPredictionResultText.WonWithPoints(predictionResult.pointsWon)
            }
        } else {
            PredictionCelebrationViewDelegate.State.UserPredictionResultText.Lost
        }
    }

    private fun handlePredictionEventUpdate(
        event: PredictionEvent,
        prediction: Prediction?,
        channelSettings: ChannelSettings
    ) {
        pushState(
            when (event.status) {
                // Only RESOLVED maps to Resolved; an event in any other status pushes Unresolved,
                // and the view shows the unresolved layout.
                PredictionStatus.RESOLVED -> State.Resolved(event, prediction, channelSettings)
                else -> State.Unresolved
            }
        )
    }

    private fun navigateToDetails() {
        // firstOrError reads only the latest state, so one tap triggers at most one navigation and
        // the subscription then ends.
        asyncSubscribe(stateObserver().firstOrError()) { state ->
            if (state is State.Resolved) {
                // The celebration view is detached first, and only then is the details state
                // published to the shared observer.
                hide()
                activeRewardStateObserver.pushState(
                    ActiveRewardState.PredictionEventView.PredictionDetails(
                        state.channelSettings,
                        state.event
                    )
                )
            } else if (state is State.Unresolved) {
                // A See Details tap while unresolved has no event to show, so it is reported as an
                // unexpected action and nothing is navigated.
                CrashReporterUtil.throwDebugAndLogProd(R.string.unexpected_action_on_prediction_celebration)
            }
        }
    }

    fun hide() {
        viewFactory.detach()
    }

    override fun onActive() {
        super.onActive()

        // switchMap drops the previous event's stream whenever a new PredictionCelebration state
        // arrives, so updates from an older event cannot overwrite a newer one. The channel
        // settings come from that outer state, not from the data provider.
        val predictionEventObservable =
            activeRewardStateObserver.stateObserver()
                .ofType(ActiveRewardState.PredictionEventView.PredictionCelebration::class.java)
                .switchMap { state ->
                    communityPointsDataProvider.observeCombinedEventAndPredictionById(state.predictionEvent.id)
                        .map { Triple(it.first, it.second, state.settings) }
                }

        // The subscription is disposed when the presenter goes inactive, and each later onActive
        // builds it again.
        asyncSubscribe(predictionEventObservable, DisposeOn.INACTIVE) {
            val predictionEvent = it.first
            val prediction = it.second.get()
            val channelSettings = it.third
            handlePredictionEventUpdate(predictionEvent, prediction, channelSettings)
        }
    }

    fun show() {
        viewFactory.inflate()
    }

    override fun attach(viewDelegate: PredictionCelebrationViewDelegate) {
        super.attach(viewDelegate)
        // The subscription is disposed on view detach, so re-attaching a view does not stack
        // duplicate SeeDetails handlers.
        directSubscribe(viewDelegate.eventObserver().ofType(PredictionCelebrationViewDelegate.Event.SeeDetails::class.java), DisposeOn.VIEW_DETACHED) {
            navigateToDetails()
        }
    }

}
