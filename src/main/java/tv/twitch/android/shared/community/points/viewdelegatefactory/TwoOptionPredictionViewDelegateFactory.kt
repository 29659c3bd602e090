/*
 * Supplies a TwoOptionPredictionViewDelegate built from the injected activity,
 * PredictionViewHelper, CommunityPointsUtil and TransitionHelper.
 */
package tv.twitch.android.shared.community.points.viewdelegatefactory

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.community.points.viewdelegate.PredictionViewHelper
import tv.twitch.android.shared.community.points.viewdelegate.TwoOptionPredictionViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class TwoOptionPredictionViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val predictionViewHelper: PredictionViewHelper,
    private val communityPointsUtil: CommunityPointsUtil,
    private val transitionHelper: TransitionHelper,
) : ViewDelegateFactory<TwoOptionPredictionViewDelegate>() {

    /**
     * Passes the four dependencies positionally in constructor order: activity, view helper, util,
     * transition helper. Each call returns a new delegate sharing those injected objects.
     */
    override fun createViewDelegate(): TwoOptionPredictionViewDelegate {
        return TwoOptionPredictionViewDelegate(activity, predictionViewHelper, communityPointsUtil, transitionHelper)
    }

}
