/*
 * Relays the text editor's navigation events: pushEvent feeds a SharedEventDispatcher, and
 * eventObserver exposes that dispatcher's Flowable. Only holders of this same instance see the
 * events that are pushed into it.
 */
package tv.twitch.android.shared.creator.briefs.text.editor.navigation

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

class CreatorBriefsTextEditorNavigationEventDispatcher @Inject constructor() {
    /**
     * The sealed class has a single object, so a when over it needs only the DoneClicked branch.
     */
    sealed class CreatorBriefsTextEditorNavigationEvent : ViewDelegateEvent {
        object DoneClicked : CreatorBriefsTextEditorNavigationEvent()
    }

    private val eventDispatcher = SharedEventDispatcher<CreatorBriefsTextEditorNavigationEvent>()

    fun eventObserver(): Flowable<CreatorBriefsTextEditorNavigationEvent> = eventDispatcher.dataObserver()

    fun pushEvent(event: CreatorBriefsTextEditorNavigationEvent) {
        eventDispatcher.pushUpdate(event)
    }
}
