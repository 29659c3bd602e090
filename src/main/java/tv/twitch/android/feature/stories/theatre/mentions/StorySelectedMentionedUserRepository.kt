/*
 * Holds the currently selected story mention as a stream of Optional values. pushUpdate sends each
 * value through an EventDispatcher, and dataObserver exposes that dispatcher's stream.
 */
package tv.twitch.android.feature.stories.theatre.mentions

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.util.Optional

class StorySelectedMentionedUserRepository @Inject constructor() : DataProvider<Optional<SelectedMentionData>>, DataUpdater<Optional<SelectedMentionData>> {
    private val eventDispatcher = EventDispatcher<Optional<SelectedMentionData>>()

    init {
        // An empty Optional is pushed once at construction, before any caller update, to mean that
        // no mention is selected.
        eventDispatcher.pushEvent(Optional.empty())
    }

    override fun dataObserver(): Flowable<Optional<SelectedMentionData>> {
        return eventDispatcher.eventObserver()
    }

    override fun pushUpdate(newData: Optional<SelectedMentionData>) {
        eventDispatcher.pushEvent(newData)
    }
}
