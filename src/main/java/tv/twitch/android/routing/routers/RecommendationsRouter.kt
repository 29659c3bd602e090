/*
 * Shows why an item was recommended, given its RecommendationInfo and request id, and passes on a
 * RemoveItemListener.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.discovery.RemoveItemListener
import tv.twitch.android.models.recommendationfeedback.RecommendationInfo

interface RecommendationsRouter {
    fun showRecommendationReasons( activity: FragmentActivity, recommendation: RecommendationInfo, requestId: String, listener: RemoveItemListener )
}
