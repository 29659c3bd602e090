/*
 * Wraps a SharedEventDispatcher so that one component can push the mentions editor's navigation
 * events and others can observe them as a Flowable. The navigation presenter pushes Cancel through
 * it.
 */
package tv.twitch.android.shared.creator.briefs.mentions

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.SharedEventDispatcher

class CreatorBriefsMentionsEditorNavigationEventDispatcher @Inject constructor() {
    private val eventDispatcher = SharedEventDispatcher<CreatorBriefsMentionsEditorNavigationEvent>()

    fun eventObserver(): Flowable<CreatorBriefsMentionsEditorNavigationEvent> = eventDispatcher.dataObserver()

    fun pushEvent(event: CreatorBriefsMentionsEditorNavigationEvent) {
        eventDispatcher.pushUpdate(event)
    }
}
