/*
 * Opens the feedback-reasons screen for one recommendation. It builds a
 * RecommendationsFeedbackReasonsFragment, attaches the caller's removal listener and an argument
 * bundle with the recommendation and its request id, and hands it to the injected fragment router
 * under the tag "Recommendations".
 */
package tv.twitch.android.shared.recommendations.routers

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.discovery.RemoveItemListener
import tv.twitch.android.models.recommendationfeedback.RecommendationInfo
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.RecommendationsRouter
import tv.twitch.android.shared.recommendations.reasons.RecommendationsFeedbackReasonsFragment

class RecommendationsRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter
) : RecommendationsRouter {
    override fun showRecommendationReasons(
        activity: FragmentActivity,
        recommendation: RecommendationInfo,
        requestId: String,
        listener: RemoveItemListener
    ) {
        fragmentRouter.removeAndShowFragment(
            activity,
            RecommendationsFeedbackReasonsFragment().apply {
                // The listener is set straight on this fragment instance, not through the bundle,
                // so only this object holds it.
                removeCellsListener = listener
                arguments =
                    Bundle().apply {
                        // These keys are plain strings, and the side that reads the arguments must
                        // use the same names.
                        putParcelable("recommendationInfo", recommendation)
                        putString("recommendationRequestIdString", requestId)
                    }
            },
            "Recommendations"
        )
    }

    companion object
}
