/*
 * A single event channel for theatre events in the activity scope. pushUpdate forwards each event
 * into an internal EventDispatcher, and dataObserver exposes that dispatcher's stream to
 * subscribers.
 */
package tv.twitch.android.shared.creator.briefs.theatre.data

import dagger.hilt.android.scopes.ActivityScoped
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.creator.briefs.theatre.data.model.CreatorBriefsTheatreEvent

/**
 * Used to dispatch all theatre events.
 */
@ActivityScoped
class CreatorBriefsTheatreEventsDispatcher @Inject constructor() : DataProvider<CreatorBriefsTheatreEvent>, DataUpdater<CreatorBriefsTheatreEvent> {

    /**
     * Private, so updates reach observers only through pushUpdate.
     */
    private val eventDispatcher = EventDispatcher<CreatorBriefsTheatreEvent>()

    override fun dataObserver(): Flowable<CreatorBriefsTheatreEvent> = eventDispatcher.eventObserver()

    override fun pushUpdate(newData: CreatorBriefsTheatreEvent) = eventDispatcher.pushEvent(newData)
}
