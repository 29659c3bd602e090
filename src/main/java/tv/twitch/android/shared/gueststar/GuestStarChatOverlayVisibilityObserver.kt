/*
 * Publishes a possibly-null view delegate as a stream of states: each updateVisibility call wraps
 * its argument in Optional and pushes it, and subscribers read those pushed values from
 * viewDelegateObserver.
 */
package tv.twitch.android.shared.gueststar

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.util.Optional

class GuestStarChatOverlayVisibilityObserver @Inject constructor() {
    private val visibilityStateSubject =
        StateObserver<Optional<BaseViewDelegate>>()
    val viewDelegateObserver: Flowable<Optional<BaseViewDelegate>> = visibilityStateSubject.stateObserver()

    fun updateVisibility(viewDelegate: BaseViewDelegate?) {
        visibilityStateSubject.pushState(Optional.of(viewDelegate))
    }
}
