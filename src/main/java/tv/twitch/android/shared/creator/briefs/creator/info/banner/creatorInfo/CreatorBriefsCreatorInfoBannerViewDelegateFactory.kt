/*
 * Builds the banner delegate by inflating a fresh CreatorInfoBannerBinding from the injected
 * LayoutInflater. No parent view is passed. Each call returns a new binding and delegate, so no
 * views are shared between calls.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.creatorInfo

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.creator.info.banner.databinding.CreatorInfoBannerBinding

class CreatorBriefsCreatorInfoBannerViewDelegateFactory @Inject constructor(private val inflater: LayoutInflater) :
    ViewDelegateFactory<CreatorBriefsCreatorInfoBannerViewDelegate>() {
    override fun createViewDelegate() =
        CreatorInfoBannerBinding.inflate(inflater).let { binding ->
            CreatorBriefsCreatorInfoBannerViewDelegate(binding)
        }
}
