/*
 * Binds a State to the overlay's views: the timestamp text, the visibility of four tags, and a
 * clip description that is hidden when absent. The delegate keeps the last rendered channel name
 * so that a tap on the description emits a ClipDescriptionClicked event carrying it. Taps are
 * ignored while no channel name is known.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.metadata

import androidx.core.view.isVisible
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.creator.briefs.player.overlay.databinding.BriefsMetadataOverlayBinding

class CreatorBriefsPlayerOverlayMetadataViewDelegate(
    private val binding: BriefsMetadataOverlayBinding
) : RxViewDelegate<CreatorBriefsPlayerOverlayMetadataPresenter.State, CreatorBriefsPlayerOverlayMetadataViewDelegate.ViewEvent>(
    binding.root
) {
    /**
     * This field is overwritten on every render and read by the click listener. It stays null
     * until a State with a clip channel has been rendered.
     */
    private var channelName: String? = null

    init {
        binding.clipDescription.setOnClickListener {
            val channelName = this.channelName ?: return@setOnClickListener
            pushEvent(ViewEvent.ClipDescriptionClicked(channelName))
        }
    }

    override fun render(state: CreatorBriefsPlayerOverlayMetadataPresenter.State) {
        channelName = state.channelName
        binding.timestamp.text = state.timestamp
        binding.subOnlyPrivacyTag.isVisible = state.showSubOnlyTag
        binding.recommendedTag.isVisible = state.showRecommendedTag
        binding.promotedTag.isVisible = state.showPromotedTag
        binding.resharedTag.isVisible = state.showResharedTag
        renderClipDescription(state.clipDescription)
    }

    /**
     * Visibility is set in both branches, so a brief without a clip hides a description left over
     * from an earlier brief; the old text itself stays in the view.
     */
    private fun renderClipDescription(clipDescription: CharSequence?) {
        val description = clipDescription
        if (description != null) {
            binding.clipDescription.isVisible = true
            binding.clipDescription.text = description
        } else {
            binding.clipDescription.isVisible = false
        }
    }

    sealed class ViewEvent : ViewDelegateEvent {
        data class ClipDescriptionClicked(val channelName: String) : ViewEvent()
    }
}
