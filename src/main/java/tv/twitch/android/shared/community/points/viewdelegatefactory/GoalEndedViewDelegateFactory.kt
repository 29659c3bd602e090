/*
 * Supplies a GoalEndedViewDelegate built from the injected activity, CommunityPointsUtil and
 * AnnotationSpanHelper.
 */
package tv.twitch.android.shared.community.points.viewdelegatefactory

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.community.points.viewdelegate.GoalEndedViewDelegate
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

class GoalEndedViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val communityPointsUtil: CommunityPointsUtil,
    private val annotationSpanHelper: AnnotationSpanHelper,
) : ViewDelegateFactory<GoalEndedViewDelegate>() {

    /**
     * Each call returns a fresh delegate. The three dependencies are shared across calls and
     * passed positionally, so their order must match the delegate's constructor.
     */
    override fun createViewDelegate(): GoalEndedViewDelegate {
        return GoalEndedViewDelegate(
            activity,
            communityPointsUtil,
            annotationSpanHelper,
        )
    }
}
