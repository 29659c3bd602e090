/*
 * Builds PredictionHighlightViewDelegate instances on request, passing the injected activity as
 * the Context along with the injected prediction utility, community points utility and experience.
 */
package tv.twitch.android.shared.community.points.viewdelegate

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.community.points.util.PredictionUtil

class PredictionHighlightViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val predictionUtil: PredictionUtil,
    private val communityPointsUtil: CommunityPointsUtil,
    private val experience: Experience
) : ViewDelegateFactory<PredictionHighlightViewDelegate>() {

    /**
     * Each call creates a new delegate, which inflates its own fresh banner layout.
     */
    override fun createViewDelegate(): PredictionHighlightViewDelegate {
        return PredictionHighlightViewDelegate(activity, predictionUtil, communityPointsUtil, experience)
    }
}
