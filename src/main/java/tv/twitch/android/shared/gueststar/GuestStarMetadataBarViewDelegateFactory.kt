/*
 * Creates a GuestStarMetadataBarViewDelegate bound to the injected activity, so the metadata bar
 * can be obtained through dependency injection.
 */
package tv.twitch.android.shared.gueststar

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class GuestStarMetadataBarViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<GuestStarMetadataBarViewDelegate>() {
    override fun createViewDelegate(): GuestStarMetadataBarViewDelegate {
        return GuestStarMetadataBarViewDelegate(activity)
    }
}
