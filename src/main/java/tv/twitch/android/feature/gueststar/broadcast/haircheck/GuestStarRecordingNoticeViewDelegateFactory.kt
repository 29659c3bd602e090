/*
 * Builds the recording notice view delegate with the injected activity as its context, for the
 * presenter's show, hide and bottom sheet registration.
 */
package tv.twitch.android.feature.gueststar.broadcast.haircheck

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class GuestStarRecordingNoticeViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<GuestStarRecordingNoticeViewDelegate>() {
    override fun createViewDelegate() = GuestStarRecordingNoticeViewDelegate(activity)
}
