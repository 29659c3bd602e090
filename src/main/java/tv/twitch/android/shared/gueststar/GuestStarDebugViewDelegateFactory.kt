/*
 * Creates a GuestStarDebugViewDelegate from the injected FragmentActivity, which serves as the
 * Context used to inflate its layout.
 */
package tv.twitch.android.shared.gueststar

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class GuestStarDebugViewDelegateFactory @Inject constructor(private val context: FragmentActivity) :
    ViewDelegateFactory<GuestStarDebugViewDelegate>() {
    override fun createViewDelegate(): GuestStarDebugViewDelegate {
        return GuestStarDebugViewDelegate(context)
    }
}
