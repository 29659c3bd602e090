/*
 * Creates the call screen view delegate for dependency injection, passing the injected activity as
 * its context along with the transition helper.
 */
package tv.twitch.android.feature.gueststar.broadcast.call

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class GuestStarCallViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val transitionHelper: TransitionHelper
) : ViewDelegateFactory<GuestStarCallViewDelegate>() {
    /**
     * Each call builds a new delegate that inflates its own screen.
     */
    override fun createViewDelegate(): GuestStarCallViewDelegate {
        return GuestStarCallViewDelegate(activity, transitionHelper)
    }
}
