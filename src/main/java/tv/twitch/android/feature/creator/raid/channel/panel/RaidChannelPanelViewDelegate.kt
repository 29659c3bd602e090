/*
 * Binds the raid channel panel layout: a header title and dismiss button, a start-raid button
 * whose enabled flag follows the presenter's State, and two containers that take child view
 * delegates. Both clicks become ViewEvent objects that pushEvent emits to event observers.
 */
package tv.twitch.android.feature.creator.raid.channel.panel

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.strings.R
import tv.twitch.android.feature.creator.raid.channel.panel.databinding.RaidChannelPanelLayoutBinding

class RaidChannelPanelViewDelegate(
    binding: RaidChannelPanelLayoutBinding
) : RxViewDelegate<RaidChannelPanelPresenter.State, RaidChannelPanelViewDelegate.ViewEvent>(binding.root) {

    /**
     * The listener is set during construction, so clicks emit StartRaidClicked even before the
     * first render.
     */
    private val startRaidButton = binding.startRaidButton.apply {
        setOnClickListener { pushEvent(ViewEvent.StartRaidClicked) }
    }

    /**
     * Both are internal, so other classes in this module can place child view delegates into these
     * layout slots.
     */
    internal val raidableChannelsContainer: ViewDelegateContainer = binding.raidableChannelsContainer.toContainer()
    internal val raidableChannelSearchInputContainer: ViewDelegateContainer = binding.raidableChannelsSearchInputContainer.toContainer()

    init {
        binding.headerTitle.setText(R.string.raid_channel_panel_title)

        binding.headerDismissButton.setOnClickListener {
            this@RaidChannelPanelViewDelegate.pushEvent(
                ViewEvent.Dismiss
            )
        }
    }

    /**
     * Only the button's enabled flag depends on state. It is disabled with no raid target and
     * enabled once one is selected.
     */
    override fun render(state: RaidChannelPanelPresenter.State) {
        when (state) {
            RaidChannelPanelPresenter.State.NoRaidTargetSelected -> {
                startRaidButton.isEnabled = false
            }
            RaidChannelPanelPresenter.State.RaidTargetSelected -> {
                startRaidButton.isEnabled = true
            }
        }
    }

    /**
     * Both events are singletons that carry no data: Dismiss comes from the header button and
     * StartRaidClicked from the start button.
     */
    sealed class ViewEvent : ViewDelegateEvent {
        object Dismiss : ViewEvent()
        object StartRaidClicked : ViewEvent()
    }
}
