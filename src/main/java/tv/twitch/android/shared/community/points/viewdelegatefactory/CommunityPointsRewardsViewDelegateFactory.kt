/*
 * Builds a rewards view delegate for the injected activity by passing the activity and
 * CommunityPointsUtil to the delegate's own createRewardsViewDelegate method.
 */
package tv.twitch.android.shared.community.points.viewdelegatefactory

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsRewardsViewDelegate

class CommunityPointsRewardsViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val communityPointsUtil: CommunityPointsUtil,
) : ViewDelegateFactory<CommunityPointsRewardsViewDelegate>() {

    /**
     * Returns whatever createRewardsViewDelegate builds on each call. The factory keeps no
     * reference to the result.
     */
    override fun createViewDelegate(): CommunityPointsRewardsViewDelegate {
        return CommunityPointsRewardsViewDelegate.createRewardsViewDelegate(
            activity,
            communityPointsUtil,
        )
    }
}
