package tv.twitch.android.shared.player.visibility

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchFragment.VisibilityTransition
import tv.twitch.android.core.mvp.presenter.StateObserver

/**
 * The entrypoint for pushing visibility transitions of the player to dependent observers
 */
class PlayerVisibilitySubject @Inject constructor() : PlayerVisibilityNotifier {

    /**
     * Starts as PLAYER_CLOSED, so an observer subscribing before any notification sees the player
     * as closed.
     */
    private val visibilityObserver = StateObserver<VisibilityTransition>(VisibilityTransition.PLAYER_CLOSED)

    /**
     * Entry point to subscribe/observe visibility transitions for the player
     */
    fun observePlayerVisibility(): Flowable<VisibilityTransition> {
        // Repeated pushes of the same transition are dropped, so observers react only to real
        // changes.
        return visibilityObserver.stateObserver().distinctUntilChanged()
    }

    /**
     * Entry point for notifying changes to visibility changes for the player
     */
    override fun notifyTopFragmentOfPlayer(visibility: VisibilityTransition) {
        visibilityObserver.pushState(visibility)
    }
}
