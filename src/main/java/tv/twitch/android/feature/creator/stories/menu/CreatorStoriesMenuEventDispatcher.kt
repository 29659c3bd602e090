/*
 * Relays toolbar menu events from the menu to subscribers by sending both pushes and observation
 * through one internal EventDispatcher. The menu and its observers must share the same instance
 * for events to reach them.
 */
package tv.twitch.android.feature.creator.stories.menu

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.IEventDispatcher

class CreatorStoriesMenuEventDispatcher @Inject constructor() : IEventDispatcher<CreatorStoriesMenuEventDispatcher.MenuEvent> {
    private val eventDispatcher = EventDispatcher<MenuEvent>()

    override fun eventObserver(): Flowable<MenuEvent> {
        return eventDispatcher.eventObserver()
    }

    override fun pushEvent(event: MenuEvent) {
        eventDispatcher.pushEvent(event)
    }

    /**
     * A closed set of two events; both are singleton objects, so subscribers can match them by
     * identity.
     */
    sealed class MenuEvent {
        object CreateBriefClicked: MenuEvent()
        object SortBriefsClicked: MenuEvent()
    }
}
