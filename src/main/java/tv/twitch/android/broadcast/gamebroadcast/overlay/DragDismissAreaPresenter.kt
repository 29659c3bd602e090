/*
 * Shows a dismiss target while an overlay view is dragged, highlights it when the dragged view
 * overlaps it, and asks the broadcast to exit when the view is released over it. The view delegate
 * reports the target's on-screen rect, which is stored in the shared dragAreaObserver.
 * observeDragChanges pairs each drag event with the latest stored rect and broadcast state.
 * onDragChanged then picks the next State, and pushState reaches render through
 * viewAndStateObserver.
 */
package tv.twitch.android.broadcast.gamebroadcast.overlay

import android.graphics.Rect
import io.reactivex.Flowable
import io.reactivex.functions.Function3
import javax.inject.Inject
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastState
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastStateConsumer
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastUpdate
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastUpdater
import tv.twitch.android.broadcast.gamebroadcast.overlay.event.ViewDragChangedEvent
import tv.twitch.android.broadcast.tracker.BroadcastOverlayTracker
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateObserver

class DragDismissAreaPresenter @Inject constructor(
    private val gameBroadcastUpdater: GameBroadcastUpdater,
    private val dragAreaObserver: StateObserver<DragDismissAreaChanged>,
    private val overlayTracker: BroadcastOverlayTracker,
    private val broadcastStateConsumer: GameBroadcastStateConsumer
) : RxPresenter<DragDismissAreaPresenter.State, DragDismissAreaViewDelegate>() {
    /**
     * Read only by withLatestFrom in observeDragChanges, so drag events use whatever rect was
     * pushed last.
     */
    private val dragAreaStateObserver = dragAreaObserver.stateObserver()

    init {
        directSubscribe(viewAndStateObserver()) { (viewDelegate, state) ->
            onViewAndStateChanged(viewDelegate, state)
        }

        // Seeds an empty rect so drag events are not held back waiting for the first layout
        // report; the real rect replaces it once the area is first shown.
        dragAreaObserver.pushState(DragDismissAreaChanged(Rect()))
        pushState(State.AreaHidden)
    }

    private fun onDragChanged(
        event: ViewDragChangedEvent,
        dropRect: Rect,
        gameBroadcastState: GameBroadcastState
    ) {
        // Overlap must be strict; rects that only share an edge do not count. Example: target
        // (100,100,200,200) and dragged view (150,150,250,250) overlap, giving highlighted, but a
        // view starting at x=200 does not.
        val highlighted = Rect.intersects(dropRect, event.visibleRectOnScreen)

        val nextState = if (event.isDragging) {
            if (highlighted) {
                State.AreaHighlighted
            } else {
                State.AreaVisible
            }
        } else {
            // Release (isDragging false) inside the target is the only path that requests exiting
            // the stream.
            if (highlighted) {
                // we've been dropped in the hit zone, exit the stream.
                overlayTracker.trackDragToDismiss(gameBroadcastState.streamingState.isStreaming)
                gameBroadcastUpdater.pushUpdate(GameBroadcastUpdate.ExitStreamRequested)
            }

            // Every release hides the area, whether or not it was dropped on the target.
            State.AreaHidden
        }

        pushState(nextState)
    }

    private fun onViewAndStateChanged(viewDelegate: DragDismissAreaViewDelegate, state: State) {
        // Presenter states map one to one onto view states, so a new state needs both enums and
        // this exhaustive when.
        val renderState = when (state) {
            State.AreaHidden -> DragDismissAreaViewDelegate.State.Hidden
            State.AreaVisible -> DragDismissAreaViewDelegate.State.Visible
            State.AreaHighlighted -> DragDismissAreaViewDelegate.State.Highlighted
        }
        viewDelegate.render(renderState)
    }

    /**
     * Each call adds another subscription; drag events arriving before broadcastStateConsumer has
     * emitted are dropped by withLatestFrom.
     */
    fun observeDragChanges(dragFlowable: Flowable<ViewDragChangedEvent>) {
        val dragRectAndGameBroadcastStateObserver = dragFlowable.withLatestFrom(
            dragAreaStateObserver,
            broadcastStateConsumer.stateObserver(),
            Function3 { event: ViewDragChangedEvent, rect: DragDismissAreaChanged, state: GameBroadcastState ->
                Triple(
                    event,
                    rect.dismissAreaRect,
                    state
                )
            }
        )

        directSubscribe(dragRectAndGameBroadcastStateObserver) { (event, rect, state) ->
            onDragChanged(event, rect, state)
        }
    }

    override fun attach(viewDelegate: DragDismissAreaViewDelegate) {
        super.attach(viewDelegate)

        // Rect updates come from the view's layout listener, which is registered on each Visible
        // render, so the stored hit zone is re-measured every time the area appears.
        val dragSizeChangeFlowable =
            viewDelegate.eventObserver()
                .ofType(DragDismissAreaViewDelegate.Event.DropAreaChanged::class.java)
                .map { DragDismissAreaChanged(it.rect) }
        directSubscribe(dragSizeChangeFlowable) {
            dragAreaObserver.pushState(it)
        }
    }

    data class DragDismissAreaChanged(val dismissAreaRect: Rect)

    sealed class State : PresenterState {
        object AreaHidden : State()
        object AreaVisible : State()
        object AreaHighlighted : State()
    }
}
