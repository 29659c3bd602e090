/*
 * Builds the guest preview view delegate, passing the injected activity as the Context its layout
 * is inflated with; createViewDelegate does no other setup.
 */
package tv.twitch.android.feature.gueststar.broadcast.preview

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class GuestStarPreviewViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<GuestStarPreviewViewDelegate>() {

    override fun createViewDelegate(): GuestStarPreviewViewDelegate {
        return GuestStarPreviewViewDelegate(activity)
    }

}
