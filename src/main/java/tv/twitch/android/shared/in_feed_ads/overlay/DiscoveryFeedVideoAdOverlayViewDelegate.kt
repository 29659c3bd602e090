/*
 * Renders the in-feed video ad overlay from presenter state and reports taps on the Learn More
 * button back to the presenter as view events. Init renders nothing, while Loaded hides every
 * advertiser field whatever metadata it carries.
 */
package tv.twitch.android.shared.in_feed_ads.overlay

import androidx.core.view.isVisible
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.ads.models.InFeedVideoAdMetadata
import tv.twitch.android.shared.in_feed_ads.databinding.DiscoveryFeedVideoAdOverlayLayoutBinding
import tv.twitch.android.shared.in_feed_ads.overlay.DiscoveryFeedVideoAdOverlayPresenter.Event
import tv.twitch.android.shared.in_feed_ads.overlay.DiscoveryFeedVideoAdOverlayPresenter.State

class DiscoveryFeedVideoAdOverlayViewDelegate(
    private val binding: DiscoveryFeedVideoAdOverlayLayoutBinding
) : RxViewDelegate<DiscoveryFeedVideoAdOverlayPresenter.State, DiscoveryFeedVideoAdOverlayPresenter.Event.View>(binding.root) {

    init {
        // Each tap is pushed as an event even before an ad is bound, and the presenter drops taps
        // that arrive while still Init.
        binding.inFeedAdLearnMoreButton.setOnClickListener { eventDispatcher.pushEvent(Event.View.LearnMoreClicked) }
    }

    override fun render(state: State) {
        when (state) {
            is State.Init -> {
                // Nothing to render until an ad is bound
            }

            is State.Loaded -> {
                updateLayout(state.inFeedVideoAdMetadata)
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun updateLayout(metadata: InFeedVideoAdMetadata?) {
        // The metadata argument is not read, so any Loaded state hides the advertiser views.
        setAdvertiserFieldsVisibility(false)
    }

    /**
     * Toggles the five advertiser views together; the androidx isVisible setter maps false to
     * GONE, so hidden views take no layout space.
     */
    private fun setAdvertiserFieldsVisibility(showAdvertiserInfo: Boolean) {
        binding.run {
            advertiserAvatar.isVisible = showAdvertiserInfo
            overflowButton.isVisible = showAdvertiserInfo
            shareButton.isVisible = showAdvertiserInfo
            advertiserChannelText.isVisible = showAdvertiserInfo
            advertiserBodyText.isVisible = showAdvertiserInfo
        }
    }
}
