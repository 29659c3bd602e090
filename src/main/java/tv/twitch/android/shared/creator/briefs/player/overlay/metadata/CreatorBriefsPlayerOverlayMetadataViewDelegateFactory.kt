/*
 * Creates the metadata overlay's view delegate by inflating its binding with the injected
 * LayoutInflater. The presenter registers this factory and reaches its inflate and detach through
 * show and hide.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.metadata

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.player.overlay.databinding.BriefsMetadataOverlayBinding

class CreatorBriefsPlayerOverlayMetadataViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
) : ViewDelegateFactory<CreatorBriefsPlayerOverlayMetadataViewDelegate>() {

    override fun createViewDelegate(): CreatorBriefsPlayerOverlayMetadataViewDelegate {
        val binding = BriefsMetadataOverlayBinding.inflate(inflater)

        return CreatorBriefsPlayerOverlayMetadataViewDelegate(binding)
    }
}
