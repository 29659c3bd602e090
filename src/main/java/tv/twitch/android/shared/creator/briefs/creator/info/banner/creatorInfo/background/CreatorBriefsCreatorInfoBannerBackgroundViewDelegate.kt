/*
 * Shows the background as a blurred thumbnail loaded with Glide, and tints the overlay view with
 * the state's color. Nothing here calls pushEvent, so this delegate emits no events of its own.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.creatorInfo.background

import android.widget.ImageView
import com.bumptech.glide.Glide
import javax.inject.Inject
import jp.wasabeef.glide.transformations.BlurTransformation
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.creator.briefs.creator.info.banner.databinding.CreatorInfoBannerBackgroundBinding

class CreatorBriefsCreatorInfoBannerBackgroundViewDelegate @Inject constructor(
    private val binding: CreatorInfoBannerBackgroundBinding
) : RxViewDelegate<CreatorBriefsCreatorInfoBannerBackgroundPresenter.State, ViewDelegateEvent>(
    binding.root
) {
    /**
     * A single transformation is built with fixed arguments and reused for every image load.
     */
    private val backgroundBlurTransformation = BlurTransformation(16, 3)

    /**
     * into() on the same ImageView replaces any earlier request for it, so a quick re-render
     * cannot leave an older thumbnail showing.
     */
    private fun setBlurImage(imageView: ImageView, imageUrl: String?) {
        Glide.with(imageView)
            .load(imageUrl)
            .transform(backgroundBlurTransformation)
            .into(imageView)
    }

    override fun render(state: CreatorBriefsCreatorInfoBannerBackgroundPresenter.State) = with(binding) {
        setBlurImage(photoContainer, state.imageUrl)
        creatorColorOverlay.setBackgroundColor(state.overlayColor)
    }

    companion object
}
