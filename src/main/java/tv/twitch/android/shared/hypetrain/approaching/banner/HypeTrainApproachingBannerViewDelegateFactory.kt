/*
 * Builds the banner view delegate with the injected activity as its inflation context, making a
 * new instance on each createViewDelegate call.
 */
package tv.twitch.android.shared.hypetrain.approaching.banner

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class HypeTrainApproachingBannerViewDelegateFactory @Inject constructor(private val activity: FragmentActivity) :
    ViewDelegateFactory<HypeTrainApproachingBannerViewDelegate>() {
    override fun createViewDelegate(): HypeTrainApproachingBannerViewDelegate =
        HypeTrainApproachingBannerViewDelegate(activity)
}
