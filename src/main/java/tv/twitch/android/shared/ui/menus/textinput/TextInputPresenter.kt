/*
 * Drives a text input view. updateText calls become states pushed to the view, and
 * renderViewOnStateChange in init ties those pushes to rendering. The view's change and submit
 * events are relayed to subscribers of observeTextEvents. That relay starts only after attach
 * subscribes to the delegate, so events raised before attach are not forwarded.
 */
package tv.twitch.android.shared.ui.menus.textinput

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

class TextInputPresenter @Inject constructor(): RxPresenter<TextInputPresenter.State, TextInputViewDelegate>() {

    private val textEventDispatcher: EventDispatcher<TextEvent> = EventDispatcher()

    sealed class State : PresenterState, ViewDelegateState {
        abstract val text: CharSequence

        data class TextOnly(override val text: CharSequence) : State()
        // Used only when a hint is supplied, so the view can render both values together.
        data class TextAndHint(override val text: CharSequence, val hint: CharSequence) : State()
    }

    init {
        renderViewOnStateChange()
    }

    private fun onViewEvent(event: TextInputViewDelegate.Event) {
        when (event) {
            is TextInputViewDelegate.Event.TextChanged -> {
                textEventDispatcher.pushEvent(TextEvent.TextChanged(event.text))
            }
            is TextInputViewDelegate.Event.TextSubmitted -> {
                textEventDispatcher.pushEvent(TextEvent.TextSubmitted(event.text))
            }
        }
    }

    sealed class TextEvent {
        data class TextChanged(val text: CharSequence) : TextEvent()
        /**
         * The text is private, so a subscriber can tell that a submit happened but cannot read the
         * text from this event.
         */
        data class TextSubmitted(private val text: CharSequence) : TextEvent()
    }

    fun observeTextEvents(): Flowable<TextEvent> {
        return textEventDispatcher.eventObserver()
    }

    /**
     * Example: updateText("abc") pushes TextOnly("abc"), while updateText("abc", "Search") pushes
     * TextAndHint("abc", "Search").
     */
    fun updateText(text: CharSequence, hint: CharSequence? = null) {
        pushState(
            if (hint != null) {
                State.TextAndHint(text, hint)
            } else {
                State.TextOnly(text)
            }
        )
    }

    override fun attach(viewDelegate: TextInputViewDelegate) {
        super.attach(viewDelegate)

        // super.attach runs first, and only then are the delegate's events routed through
        // onViewEvent into the dispatcher.
        directSubscribe(viewDelegate.eventObserver()) { onViewEvent(it) }
    }
}
