/*
 * Lets injection supply onboarding view delegates, with the injected FragmentActivity as their
 * context. Each createViewDelegate call builds a new delegate with a freshly inflated layout.
 */
package tv.twitch.android.shared.community.points.viewdelegate

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class CommunityPointsOnboardingViewDelegateFactory @Inject constructor(private val context: FragmentActivity) : ViewDelegateFactory<CommunityPointsOnboardingViewDelegate>() {
    override fun createViewDelegate(): CommunityPointsOnboardingViewDelegate {
        return CommunityPointsOnboardingViewDelegate(context)
    }
}
