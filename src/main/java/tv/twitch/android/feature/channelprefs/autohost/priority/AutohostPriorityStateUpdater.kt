/*
 * Reduces presenter updates to the next screen state. A loaded or saved priority both become
 * CurrentSettings with that priority, while a failed call returns the current state, so a failure
 * never clears a shown selection.
 */
package tv.twitch.android.feature.channelprefs.autohost.priority

import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.feature.channelprefs.autohost.priority.AutohostPriorityPresenter.State
import tv.twitch.android.feature.channelprefs.autohost.priority.AutohostPriorityPresenter.Update

class AutohostPriorityStateUpdater(loading: State.Loading) :
    StateUpdater<State, Update>(loading) {

override fun processStateUpdate(currentState: State, updateEvent: Update): State {
    return when (updateEvent) {
        is Update.HostingPriorityLoaded -> State.CurrentSettings(updateEvent.priority)
        is Update.HostingPriorityUpdated -> State.CurrentSettings(updateEvent.priority)
        is Update.HostingPriorityCallFailed -> currentState
    }
}
}
