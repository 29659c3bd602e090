/*
 * Holds the checked and enabled state of one toggle row and relays the user's switch flips to
 * outside observers. New state comes in through updateToggleState and is passed to the base
 * presenter, which re-renders the attached view. ToggleSwitched events from the view come back
 * through attach and go out again as ToggleChange on the stream that observeToggleEvents returns.
 */
package tv.twitch.android.shared.ui.menus.togglemenu

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

class SimpleToggleRowPresenter @Inject constructor() : RxPresenter<SimpleToggleRowViewDelegate.ToggleState, SimpleToggleRowViewDelegate>() {
    private val toggleEventDispatcher: EventDispatcher<ToggleEvent> = EventDispatcher()
    /**
     * Assigned by every pushState call, including the one in init, so it already holds a value
     * when construction finishes.
     */
    lateinit var currentState: SimpleToggleRowViewDelegate.ToggleState

    init {
        // Called before the first pushState, so that initial state is also covered by the
        // render-on-change wiring.
        renderViewOnStateChange()

        pushState(SimpleToggleRowViewDelegate.ToggleState(isToggled = false, isEnabled = true))
    }

    fun observeToggleEvents(): Flowable<ToggleEvent> {
        return toggleEventDispatcher.eventObserver()
    }

    fun updateToggleState(isToggled: Boolean, isEnabled: Boolean) {
        pushState(SimpleToggleRowViewDelegate.ToggleState(isToggled, isEnabled))
    }

    override fun attach(viewDelegate: SimpleToggleRowViewDelegate) {
        super.attach(viewDelegate)

        // Disposed when the view detaches, so attaching a view again creates a new subscription.
        directSubscribe(
                viewDelegate.eventObserver()
                        .ofType(SimpleToggleRowViewDelegate.ToggleSwitched::class.java),
                DisposeOn.VIEW_DETACHED
        ) {
            toggleEventDispatcher.pushEvent(ToggleEvent.ToggleChange(it.isToggled))
        }
    }

    /**
     * Overridden so that every state, whatever its source, is also stored in currentState after
     * the base presenter gets it.
     */
    override fun pushState(state: SimpleToggleRowViewDelegate.ToggleState) {
        super.pushState(state)
        currentState = state
    }

    sealed class ToggleEvent {
        data class ToggleChange(val isToggled: Boolean) : ToggleEvent()
    }
}
