/*
 * Tracks the theatre's active creator and active brief for one activity, and reports every change
 * in two ways: as an old/new pair through the event dispatcher, and as the new state through the
 * inherited pushUpdate. Each change first snapshots the old state, then replaces activeState,
 * emits the event, and finally pushes the update. setBrief ignores a brief whose creator id
 * differs from the active creator's, so callers must set the creator first.
 */
package tv.twitch.android.shared.creator.briefs.theatre.data

import dagger.hilt.android.scopes.ActivityScoped
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCreatorInfoModel
import tv.twitch.android.shared.creator.briefs.theatre.data.model.BriefTheatreState
import tv.twitch.android.shared.creator.briefs.theatre.data.model.BriefTheatreStateChangeEvent

@ActivityScoped
class CreatorBriefsTheatreStateRepository @Inject constructor(
    private val stateChangeEventDispatcher: EventDispatcher<BriefTheatreStateChangeEvent>
) : StateObserverRepository<BriefTheatreState>() {

    /**
     * Always reassigned and never mutated in place, so the oldState snapshots already sent to
     * observers do not change afterwards.
     */
    private var activeState = BriefTheatreState()

    fun observeStateChanges(): Flowable<BriefTheatreStateChangeEvent> {
        return stateChangeEventDispatcher.eventObserver()
    }

    /**
     * Resets the state back to the default state.
     */
    fun reset() {
        // Emits even when the state is already the default, so observers see a change event on
        // every reset.
        val oldState = activeState.copy()
        activeState = BriefTheatreState()
        stateChangeEventDispatcher.pushEvent(BriefTheatreStateChangeEvent(oldState, activeState))
        pushUpdate(activeState)
    }

    /**
     * Sets the state's active brief, if it belongs to the active creator and is actually a new brief.
     */
    fun setBrief(brief: CreatorBrief) {
        // For example, with creator "a" active, a brief from creator "b" is dropped; a brief from
        // "a" with the same id as the active brief is also dropped.
        if (activeState.activeCreator?.id != brief.creator.id) return
        if (activeState.activeBrief?.id != brief.id) {
            val oldState = activeState.copy()
            activeState = activeState.copy(activeBrief = brief)
            stateChangeEventDispatcher.pushEvent(BriefTheatreStateChangeEvent(oldState, activeState))
            pushUpdate(activeState)
        }
    }

    /**
     * Sets the state's active creator, if it's actually a new creator.
     */
    fun setCreator(creator: CreatorBriefCreatorInfoModel) {
        if (activeState.activeCreator?.id == creator.id) return
        val oldState = activeState.copy()
        // The active brief is cleared because it belongs to the previous creator.
        activeState = activeState.copy(activeCreator = creator, activeBrief = null)
        stateChangeEventDispatcher.pushEvent(BriefTheatreStateChangeEvent(oldState, activeState))
        pushUpdate(activeState)
    }
}
