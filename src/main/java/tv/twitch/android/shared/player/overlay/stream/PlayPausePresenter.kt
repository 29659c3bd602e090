/*
 * Turns taps on the play/pause button into global media-control events for the theatre player. Its
 * init starts rendering on each state change and starts a subscription that pairs every toggle
 * event with the latest state. It pushes PauseClicked while Playing and PlayClicked while Paused,
 * each tagged with the THEATRE source, into the shared overlay event updater. For example, a tap
 * in state Playing yields PauseClicked. attach also relays the view's toggle events into a local
 * event dispatcher.
 */
package tv.twitch.android.shared.player.overlay.stream

import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent

class PlayPausePresenter @Inject constructor(
    private val overlayEventUpdater: DataUpdater<RxPlayerOverlayEvent>
) : RxPresenter<PlayPausePresenter.State, PlayPauseViewDelegate>() {

    /**
     * Serves as both the presenter state and the view state, so the view delegate renders it
     * directly.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Hidden : State()
        object Playing : State()
        object Paused : State()
    }

    sealed class Event {
        object PlayPauseToggled : Event()
    }

    private val playPauseEventDispatcher = EventDispatcher<Event>()

    init {
        // Render the view whenever the state changes
        renderViewOnStateChange()
        dispatchGlobalPlayPauseEvents()
    }

    private fun dispatchGlobalPlayPauseEvents() {
        val canDispatchImpression = onActiveAndAttachedObservable()
        val viewEvent = viewEventObserver().ofType(PlayPauseViewDelegate.Event.PlayPauseToggled::class.java)
        val getState = stateObserver()
        // withLatestFrom emits nothing for taps that arrive before a first state has been
        // observed, and the tap itself is discarded in favour of that state; the whole chain is
        // gated by the active-and-attached stream.
        canDispatchImpression.switchMapFlowable(viewEvent.withLatestFrom(getState) { _, state -> state }).directSubscribe {
            when (it) {
                State.Playing -> overlayEventUpdater.pushUpdate(RxPlayerOverlayEvent.MediaControls.PauseClicked(RxPlayerOverlayEvent.Source.THEATRE))
                State.Paused -> overlayEventUpdater.pushUpdate(RxPlayerOverlayEvent.MediaControls.PlayClicked(RxPlayerOverlayEvent.Source.THEATRE))
                // A tap while Hidden pushes no overlay event.
                State.Hidden -> null
            }
        }
    }

    override fun attach(viewDelegate: PlayPauseViewDelegate) {
        // The base attach runs first, so the view delegate is bound before its event stream is
        // subscribed.
        super.attach(viewDelegate)

        viewDelegate.eventObserver().map {
            when (it) {
                PlayPauseViewDelegate.Event.PlayPauseToggled -> Event.PlayPauseToggled
            }
        }.directSubscribe {
            playPauseEventDispatcher.pushEvent(it)
        }
    }
}
