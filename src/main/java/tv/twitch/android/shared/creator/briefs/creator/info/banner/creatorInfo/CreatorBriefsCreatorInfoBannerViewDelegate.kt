/*
 * Shows a creator's avatar, name, description and live indicator from the presenter's State, and
 * turns avatar taps into an AvatarClicked event. The background and follow-button views are also
 * wrapped as containers, so views built elsewhere can be placed inside this banner. Rendering only
 * writes to views, and the click listener is the delegate's only source of events.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.creatorInfo

import javax.inject.Inject
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.shared.creator.briefs.creator.info.banner.databinding.CreatorInfoBannerBinding

class CreatorBriefsCreatorInfoBannerViewDelegate @Inject constructor(
    private val binding: CreatorInfoBannerBinding
) :
    RxViewDelegate<CreatorBriefsCreatorInfoBannerPresenter.State, CreatorBriefsCreatorInfoBannerViewDelegate.ViewEvent>(
        binding.root
    ) {
    /**
     * Internal containers let code in this module host another delegate's view inside the banner's
     * background and follow-button views, without reaching into the binding.
     */
    internal val backgroundContainer: ViewDelegateContainer = binding.background.toContainer()
    internal val followButtonContainer: ViewDelegateContainer = binding.followButtonContainer.toContainer()

    init {
        // The listener is registered once at construction, not in render, so each tap pushes
        // exactly one event however often the state is rendered.
        binding.creatorAvatar.setOnClickListener {
            pushEvent(ViewEvent.AvatarClicked)
        }
    }

    override fun render(state: CreatorBriefsCreatorInfoBannerPresenter.State) = with(binding) {
        creatorAvatar.setAvatarUrl(state.profileImageUrl)
        creatorName.text = state.channelName
        descriptionText.text = state.descriptionText
        // Ties the indicator's visibility to isLive, so the indicator shows only while the creator
        // is live.
        liveStatusIndicator.visibilityForBoolean(state.isLive)
    }

    sealed class ViewEvent : ViewDelegateEvent {
        object AvatarClicked : ViewEvent()
    }
}
