/*
 * Drives an autoplay recommendation overlay by fetching a recommendation for the current item,
 * showing it on request and turning overlay clicks or timer expiry into chosen or cancelled events
 * on eventObserver. Each fetched result is pushed into a shared state observer. The show-request
 * stream and the view's event stream both pair with its latest value through withLatestFrom, so
 * nothing is shown or chosen before a fetch has succeeded. Callers are expected to call
 * prepareRecommendationForCurrentModel before presentAutoplayRecommendation.
 */
package tv.twitch.android.shared.autoplay

import io.reactivex.Flowable
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.Playable
import tv.twitch.android.shared.autoplay.AutoplayOverlayViewDelegate.Event.CancelClicked
import tv.twitch.android.shared.autoplay.AutoplayOverlayViewDelegate.Event.PlayClicked
import tv.twitch.android.shared.autoplay.AutoplayOverlayViewDelegate.Event.TimerFinished
import tv.twitch.android.shared.autoplay.RecommendationAutoPlayPresenter.Event.RecommendationCancelled
import tv.twitch.android.shared.autoplay.RecommendationAutoPlayPresenter.Event.RecommendationChosen
import tv.twitch.android.shared.autoplay.RecommendationAutoPlayPresenter.State.OverlayHidden
import tv.twitch.android.shared.autoplay.RecommendationAutoPlayPresenter.State.OverlayVisible
import tv.twitch.android.shared.autoplay.RecommendationAutoPlayPresenter.State.RecommendationShown
import tv.twitch.android.shared.autoplay.RecommendationAutoPlayPresenter.State.TimerReset
import tv.twitch.android.shared.autoplay.fetcher.RecommendationFetcher
import tv.twitch.android.shared.autoplay.models.PostPlayRecommendation

class RecommendationAutoPlayPresenter<T : Playable>(
    autoplayOverlayTracker: AutoplayOverlayTracker<in T>,
    private val recommendationFetcher: RecommendationFetcher<T>,
) : RxPresenter<RecommendationAutoPlayPresenter.State<out T>, AutoplayOverlayViewDelegate>() {

    sealed class Event {
        data class RecommendationChosen(val recommendation: Playable) : Event()
        object RecommendationCancelled : Event()
    }

    sealed class State<P : Playable> : PresenterState, ViewDelegateState {
        object TimerReset : State<Nothing>()
        data class RecommendationShown<P : Playable>(val recommendation: P) : State<P>()
        object OverlayHidden : State<Nothing>()
        object OverlayVisible : State<Nothing>()
    }

    /**
     * Marker pushed by presentAutoplayRecommendation; it carries no data because the model to show
     * is read from the latest fetched recommendation.
     */
    private object ShowRecommendationRequested

    data class RecommendationUpdated<P : Playable>(
        val recommendation: PostPlayRecommendation<P>,
    )

    private val autoplayOverlayTracker = autoplayOverlayTracker

    private val presenterEventDispatcher = EventDispatcher<Event>()
    val eventObserver: Flowable<Event> = presenterEventDispatcher.eventObserver()
    /**
     * Holds fetched recommendations. Streams joined to it with withLatestFrom drop their events
     * until the first fetch has succeeded.
     */
    private val recommendedModelStateObserver = StateObserver<RecommendationUpdated<T>>()
    private val recommendationShownDispatcher = EventDispatcher<ShowRecommendationRequested>()

    init {
        directSubscribe(
            viewAndStateObserver(),
            onNext = { (viewDelegate, state) ->
                onViewAndStateUpdated(viewDelegate, state)
            },
        )

        // Each new recommendation sets the tracker's content type from its source, so later
        // tracking calls report that source.
        directSubscribe(
            recommendedModelStateObserver.stateObserver(),
            onNext = { updateEvent ->
                this.autoplayOverlayTracker.contentType = updateEvent.recommendation.source
            },
        )

        // Emits only when a show request arrives, not when a fetch completes, so a new
        // recommendation is never displayed by itself.
        val recommendedPlayableToShow: Flowable<T> = recommendationShownDispatcher.eventObserver().withLatestFrom(
            recommendedModelStateObserver.stateObserver(),
        ) { _, latestRecommendationUpdated ->
            latestRecommendationUpdated.recommendation.model
        }

        directSubscribe(
            recommendedPlayableToShow,
            onNext = { recommendation ->
                pushState(RecommendationShown(recommendation))
            },
        )
        // Pushes an initial TimerReset so that a view attached later has a state to render.
        resetAutoplay()
    }

    private fun onViewAndStateUpdated(viewDelegate: AutoplayOverlayViewDelegate, state: State<out T>) {
        // Only RecommendationShown triggers tracking, and it happens before the state is rendered.
        when (state) {
            is TimerReset -> {}
            is RecommendationShown -> autoplayOverlayTracker.onPlayerRecShow(state.recommendation)
            is OverlayHidden, is OverlayVisible -> {}
        }

        viewDelegate.render(state)
    }

    fun hideOverlay() {
        pushState(OverlayHidden)
    }

    override fun onDestroy() {
        // When the presenter is being destroyed, we want to make sure any timers are stopped.
        pushState(TimerReset)
        super.onDestroy()
    }

    fun prepareRecommendationForCurrentModel(model: T) {
        // Resets first so the view stops any timer started for the previous recommendation while
        // the new one is fetched. Only a successful fetch pushes a new recommendation.
        resetAutoplay()
        asyncSubscribe(
            recommendationFetcher.fetchRecommendation(model),
            onSuccess = { recommendation ->
                recommendedModelStateObserver.pushState(RecommendationUpdated(recommendation))
            },
        )
    }

    fun presentAutoplayRecommendation() {
        recommendationShownDispatcher.pushEvent(ShowRecommendationRequested)
    }

    fun resetAutoplay() {
        pushState(TimerReset)
    }

    fun showOverlay() {
        pushState(OverlayVisible)
    }

    override fun attach(viewDelegate: AutoplayOverlayViewDelegate) {
        super.attach(viewDelegate)
        // View events that arrive before any recommendation has been fetched are dropped. Each
        // event is paired with the model of the most recent recommendation.
        val recommendedModelOnViewEvent =
            viewDelegate.eventObserver().withLatestFrom(recommendedModelStateObserver.stateObserver()) { event, recommendedModel ->
                event to recommendedModel.recommendation.model
            }
        directSubscribe(
            recommendedModelOnViewEvent,
            onNext = { (viewDelegateEvent, model) -> onViewEvent(viewDelegateEvent, model) },
        )
    }

    private fun onViewEvent(event: AutoplayOverlayViewDelegate.Event, model: T) {
        when (event) {
            // PlayClicked and TimerFinished emit the same RecommendationChosen event but log
            // differently, as a selection or as an autoplay.
            PlayClicked -> {
                autoplayOverlayTracker.onPlayerRecSelect(model)

                presenterEventDispatcher.pushEvent(RecommendationChosen(model))
            }
            TimerFinished -> {
                autoplayOverlayTracker.onPlayerRecAutoPlay(model)

                presenterEventDispatcher.pushEvent(RecommendationChosen(model))
            }
            // Cancelling emits an event without any tracking call.
            CancelClicked -> {
                presenterEventDispatcher.pushEvent(RecommendationCancelled)
            }
            else -> {}
        }
    }
}
