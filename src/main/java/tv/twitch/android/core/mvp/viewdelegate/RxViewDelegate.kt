package tv.twitch.android.core.mvp.viewdelegate

import android.content.Context
import android.view.View
import io.reactivex.Flowable

/**
 * Rx view delegate that renders itself from view delegate state and exposes
 * its user interaction as a stream of [ViewDelegateEvent]s.
 */
abstract class RxViewDelegate<S : ViewDelegateState, E : ViewDelegateEvent> : BaseViewDelegate, IEventDispatcher<E> {
    val eventDispatcher: EventDispatcher<E>

    /**
     * One set per delegate, so effects launched from render run once even though render runs on
     * every state change.
     */
    private val launchedEffects = LaunchedEffects()

    constructor(context: Context, contentView: View, eventDispatcher: EventDispatcher<E> = EventDispatcher()) : super(context, contentView) {
        this.eventDispatcher = eventDispatcher
    }

    constructor(contentView: View) : this(contentView.context, contentView)

    /**
     * Renders the view from the given [state].
     */
    open fun render(state: S) {}

    override fun eventObserver(): Flowable<E> = eventDispatcher.eventObserver()

    /**
     * Keys are compared with equals, so data classes with the same values count as the same
     * effect.
     */
    fun launchEffect(key: Any, name: Any = Unit, effect: () -> Unit) {
        launchedEffects.maybeLaunchEffect(key, name, effect)
    }

    override fun pushEvent(event: E) {
        eventDispatcher.pushEvent(event)
    }
}
