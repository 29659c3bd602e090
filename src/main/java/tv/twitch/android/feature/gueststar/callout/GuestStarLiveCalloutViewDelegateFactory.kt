/*
 * Creates the live callout view delegate, passing the injected activity as the Context its layout
 * is inflated with.
 */
package tv.twitch.android.feature.gueststar.callout

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class GuestStarLiveCalloutViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<GuestStarLiveCalloutViewDelegate>() {

    override fun createViewDelegate(): GuestStarLiveCalloutViewDelegate {
        return GuestStarLiveCalloutViewDelegate(activity)
    }
}
