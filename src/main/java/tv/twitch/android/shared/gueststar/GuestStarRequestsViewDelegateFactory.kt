/*
 * Supplies GuestStarRequestsViewDelegate instances through injection, building each one with the
 * injected FragmentActivity as its Context.
 */
package tv.twitch.android.shared.gueststar

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class GuestStarRequestsViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<GuestStarRequestsViewDelegate>() {
    override fun createViewDelegate(): GuestStarRequestsViewDelegate {
        return GuestStarRequestsViewDelegate(activity)
    }
}
