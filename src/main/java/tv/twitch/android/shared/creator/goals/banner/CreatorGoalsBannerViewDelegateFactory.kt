/*
 * Inflates the creator goals banner layout with the activity's inflater and wraps it in a view
 * delegate that shares the injected Experience.
 */
package tv.twitch.android.shared.creator.goals.banner

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.shared.creator.goals.R

class CreatorGoalsBannerViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val experience: Experience
) {

    fun createViewDelegate(): CreatorGoalsBannerViewDelegate {
        val view =
            LayoutInflater.from(activity).inflate(R.layout.creator_goals_banner_layout, null, false)
        return CreatorGoalsBannerViewDelegate(view, experience)
    }
}
