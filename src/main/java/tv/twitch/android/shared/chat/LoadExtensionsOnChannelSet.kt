/*
 * Channel set event handler that passes the event's channel info to the extensions pager presenter
 * to load that channel's extensions.
 */
package tv.twitch.android.shared.chat

import tv.twitch.android.shared.chat.events.ChannelSetEvent
import tv.twitch.android.shared.extensions.ExtensionsPagerPresenter

internal class LoadExtensionsOnChannelSet(
    private val presenter: ExtensionsPagerPresenter
) : (ChannelSetEvent) -> Unit {
    override fun invoke(broadcastInfo: ChannelSetEvent) {
        presenter.loadExtensionsForChannel(broadcastInfo.channelInfo)
    }
}
