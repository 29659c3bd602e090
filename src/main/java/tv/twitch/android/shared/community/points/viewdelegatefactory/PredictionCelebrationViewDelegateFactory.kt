/*
 * Supplies a PredictionCelebrationViewDelegate from the injected activity, PredictionUtil and
 * CommunityPointsUtil.
 */
package tv.twitch.android.shared.community.points.viewdelegatefactory

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.community.points.util.PredictionUtil
import tv.twitch.android.shared.community.points.viewdelegate.PredictionCelebrationViewDelegate

class PredictionCelebrationViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val predictionUtil: PredictionUtil,
    private val communityPointsUtil: CommunityPointsUtil,
) : ViewDelegateFactory<PredictionCelebrationViewDelegate>() {

    /**
     * Each call creates a new delegate from the shared dependencies, passed positionally as
     * activity, prediction util, then community points util.
     */
    override fun createViewDelegate(): PredictionCelebrationViewDelegate {
        return PredictionCelebrationViewDelegate(
            activity,
            predictionUtil,
            communityPointsUtil,
        )
    }
}
