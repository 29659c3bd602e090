package tv.twitch.android.core.mvp.viewdelegate

import android.view.Menu
import android.view.MenuItem
import androidx.annotation.IdRes
import io.reactivex.Flowable

/**
 * Rx menu delegate that renders itself from view delegate state and exposes
 * its user interaction as a stream of [ViewDelegateEvent]s.
 */
abstract class RxMenuDelegate<S : ViewDelegateState, E : ViewDelegateEvent>(
    private val menu: Menu,
    private val eventDispatcher: EventDispatcher<E> = EventDispatcher(),
) : IEventDispatcher<E> {
    /**
     * Renders the menu from the given [state].
     */
    abstract fun render(state: S)

    /**
     * Every call returns a new Flowable over the same subject, so all subscribers see the same
     * events.
     */
    override fun eventObserver(): Flowable<E> = eventDispatcher.eventObserver()

    /**
     * Menu.findItem returns null for an unknown id, so a missing item fails here instead of
     * returning null.
     */
    fun findItem(@IdRes id: Int): MenuItem = menu.findItem(id)

    override fun pushEvent(event: E) {
        eventDispatcher.pushEvent(event)
    }
}
