/*
 * Makes a new beta notice view delegate from the injected activity each time the base factory asks
 * for one.
 */
package tv.twitch.android.feature.gueststar.onboarding

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class GuestStarBetaNoticeViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<GuestStarBetaNoticeViewDelegate>() {
    override fun createViewDelegate() = GuestStarBetaNoticeViewDelegate(activity)
}
