/*
 * Inflates a fresh CreatorInfoBannerBackgroundBinding with the injected LayoutInflater, without a
 * parent view, and wraps it in a background delegate. The background presenter uses this factory
 * for its inflate and detach calls.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.creatorInfo.background

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.creator.info.banner.databinding.CreatorInfoBannerBackgroundBinding

class CreatorBriefsCreatorInfoBannerBackgroundViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) :
    ViewDelegateFactory<CreatorBriefsCreatorInfoBannerBackgroundViewDelegate>() {
    override fun createViewDelegate() =
        CreatorInfoBannerBackgroundBinding.inflate(inflater).let { binding ->
            CreatorBriefsCreatorInfoBannerBackgroundViewDelegate(binding)
        }
}
