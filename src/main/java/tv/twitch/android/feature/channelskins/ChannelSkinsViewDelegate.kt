/*
 * Renders a banner view from presenter view state and reports taps on it back to the presenter.
 * The binding is inflated from the given context unless one is passed in. The init block routes
 * taps on the container to a Click event. render fills the banner only for the Showing state,
 * choosing the fallback colour and the logo variant by the current night-mode setting.
 */
package tv.twitch.android.feature.channelskins

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.feature.channelskins.databinding.ChannelskinsViewBinding

class ChannelSkinsViewDelegate(
    context: Context,
    private val binding: ChannelskinsViewBinding = ChannelskinsViewBinding.inflate(LayoutInflater.from(context))
) : RxViewDelegate<ChannelSkinsPresenter.ViewState, ChannelSkinsPresenter.Event.View>(binding.root) {

    init {
        binding.channelskinsContainer.setOnClickListener {
            eventDispatcher.pushEvent(ChannelSkinsPresenter.Event.View.Click)
        }
    }

    /**
     * A Hidden state changes no views, so whatever a previous Showing state drew stays in place.
     */
    override fun render(state: ChannelSkinsPresenter.ViewState) {
        if (state is ChannelSkinsPresenter.ViewState.Hidden) {
            // Nothing to render while hidden
        } else if (state is ChannelSkinsPresenter.ViewState.Showing) {
            val isNightModeEnabled = ThemeManager.isNightModeEnabled(context)

            binding.ctaMessageText.text = state.ctaMessage

            // A hex code from the state is used as given. Without one, the background falls back
            // to black in night mode and white otherwise.
            val color = state.colorHexCode?.let {
                Color.parseColor(it)
            } ?: run {
                if (isNightModeEnabled) {
                    Color.parseColor("#000000")
                } else {
                    Color.parseColor("#FFFFFF")
                }
            }
            binding.channelskinsContainer.setBackgroundColor(color)

            // With no avatar URL, the avatar view is left untouched and keeps any earlier image.
            state.avatarURL?.let {
                binding.creatorAvatar.setImageURL(it)
            }

            // Uses the same night-mode check as the background colour, so the logo variant matches
            // the fallback colour.
            val logoImageURL = if (isNightModeEnabled) {
                state.logoAsset.darkModeURL
            } else {
                state.logoAsset.lightModeURL
            }

            binding.brandAvatar.setImageURL(logoImageURL)
        }
    }
}
