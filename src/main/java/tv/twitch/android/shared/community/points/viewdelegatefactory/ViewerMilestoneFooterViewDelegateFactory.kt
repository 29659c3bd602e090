/*
 * Supplies a ViewerMilestoneFooterViewDelegate that inflates its layout using the injected
 * activity as its context.
 */
package tv.twitch.android.shared.community.points.viewdelegatefactory

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.community.points.viewdelegate.ViewerMilestoneFooterViewDelegate

class ViewerMilestoneFooterViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
) : ViewDelegateFactory<ViewerMilestoneFooterViewDelegate>() {

    /**
     * Each call inflates a fresh footer view, since the delegate's constructor performs the
     * inflation.
     */
    override fun createViewDelegate(): ViewerMilestoneFooterViewDelegate {
        return ViewerMilestoneFooterViewDelegate(activity)
    }
}
