/*
 * Supplies a GoalContributionViewDelegate built from the injected activity, CommunityPointsUtil
 * and AnnotationSpanHelper, letting the dependency graph provide them once.
 */
package tv.twitch.android.shared.community.points.viewdelegatefactory

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.community.points.viewdelegate.GoalContributionViewDelegate
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class GoalContributionViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val communityPointsUtil: CommunityPointsUtil,
    private val annotationSpanHelper: AnnotationSpanHelper,
) : ViewDelegateFactory<GoalContributionViewDelegate>() {

    /**
     * Each call constructs a new delegate from the same three injected objects, passed in the
     * constructor's order: activity, util, then span helper.
     */
    override fun createViewDelegate(): GoalContributionViewDelegate {
        return GoalContributionViewDelegate(
            activity,
            communityPointsUtil,
            annotationSpanHelper,
        )
    }
}
