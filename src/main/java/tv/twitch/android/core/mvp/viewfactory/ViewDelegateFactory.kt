/*
 * Turns inflate and detach requests into a stream of view attach states, so that one view delegate
 * is created lazily and then reused. detach() and inflate() push events into a private dispatcher.
 * stateObserver() folds those events with scan, starting from UnInflated, and copies every state
 * it computes into viewAttachStateObserver, which viewAttachObserver() exposes. States are
 * computed, and so copied, only while something subscribes to stateObserver().
 */
package tv.twitch.android.core.mvp.viewfactory

import io.reactivex.Flowable
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

abstract class ViewDelegateFactory<VD : BaseViewDelegate>(
    private val viewAttachStateObserver: StateObserver<ViewAttachState<VD>> = StateObserver()
) {
    sealed class ViewAttachState<VD : BaseViewDelegate> {
        class UnInflated<VD : BaseViewDelegate> : ViewAttachState<VD>()
        data class Inflated<VD : BaseViewDelegate>(val viewDelegate: VD) : ViewAttachState<VD>()
        data class Detached<VD : BaseViewDelegate>(val viewDelegate: VD) : ViewAttachState<VD>()
    }

    sealed class Event {
        object InflateViewRequested : Event()
        object DetachViewRequested : Event()
    }

    private val attachEventDispatcher = EventDispatcher<Event>()

    fun detach() {
        attachEventDispatcher.pushEvent(Event.DetachViewRequested)
    }

    fun inflate() {
        attachEventDispatcher.pushEvent(Event.InflateViewRequested)
    }

    internal fun stateObserver(): Flowable<ViewAttachState<VD>> {
        // distinctUntilChanged drops a request that repeats the previous one, so inflate(),
        // inflate() yields a single step. scan emits the UnInflated seed first, but that seed is
        // never pushed to viewAttachStateObserver. Trace: inflate gives Inflated(d1), detach gives
        // Detached(d1), and a second inflate gives Inflated(d1) again.
        return attachEventDispatcher.eventObserver().distinctUntilChanged()
            .scan(ViewAttachState.UnInflated()) { currentState: ViewAttachState<VD>, event: Event ->
                val state = when (event) {
                    is Event.InflateViewRequested -> {
                        when (currentState) {
                            is ViewAttachState.UnInflated<VD> -> {
                                // This is the only call to createViewDelegate. A delegate is made
                                // just on the first inflate, and later inflates reuse the one held
                                // by Inflated or Detached.
                                ViewAttachState.Inflated(createViewDelegate())
                            }
                            is ViewAttachState.Inflated<VD> -> {
                                ViewAttachState.Inflated(currentState.viewDelegate)
                            }
                            is ViewAttachState.Detached<VD> -> {
                                ViewAttachState.Inflated(currentState.viewDelegate)
                            }
                        }
                    }
                    is Event.DetachViewRequested -> {
                        when (currentState) {
                            is ViewAttachState.UnInflated<VD> -> {
                                // Detaching before any inflate stays UnInflated and creates no
                                // delegate.
                                ViewAttachState.UnInflated()
                            }
                            is ViewAttachState.Inflated<VD> -> {
                                ViewAttachState.Detached(currentState.viewDelegate)
                            }
                            is ViewAttachState.Detached<VD> -> {
                                ViewAttachState.Detached(currentState.viewDelegate)
                            }
                        }
                    }
                }
                viewAttachStateObserver.pushState(state)
                return@scan state
            }
    }

    fun viewAttachObserver(): Flowable<ViewAttachState<VD>> {
        return viewAttachStateObserver.stateObserver()
    }

    /**
     * Called from stateObserver() on the first inflate request in each subscription.
     */
    protected abstract fun createViewDelegate(): VD
}

/**
 * A [ViewDelegateFactory] whose view delegate is made by [create].
 */
fun <VD : BaseViewDelegate> viewDelegateFactory(create: () -> VD): ViewDelegateFactory<VD> =
    object : ViewDelegateFactory<VD>() {
        override fun createViewDelegate(): VD = create()
    }
