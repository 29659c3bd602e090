/*
 * Supplies expanded approaching view delegates through dependency injection. It builds each one
 * from the injected activity, which serves as the Context for layout inflation.
 */
package tv.twitch.android.shared.hypetrain.approaching.expanded

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class HypeTrainApproachingExpandedViewDelegateFactory @Inject constructor(private val activity: FragmentActivity) :
    ViewDelegateFactory<HypeTrainApproachingExpandedViewDelegate>() {
    override fun createViewDelegate(): HypeTrainApproachingExpandedViewDelegate {
        return HypeTrainApproachingExpandedViewDelegate(activity)
    }
}
