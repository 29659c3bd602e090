package tv.twitch.android.feature.channelprefs.autohost.hostinglist

import tv.twitch.android.shared.autohost.pub.AutohostChannelModel

/**
 * A channel row of the hosting list screens; the subtype decides the row's action icon: display
 * only, reorder, pending add/remove, already added, or available to add.
 */
sealed class AutohostItemViewModel(val channel: AutohostChannelModel) {
    class AutohostChannelToDisplay(channel: AutohostChannelModel) : AutohostItemViewModel(channel)

    class AutohostChannelToReorder(channel: AutohostChannelModel) : AutohostItemViewModel(channel)

    class AutohostChannelStatePending(channel: AutohostChannelModel) : AutohostItemViewModel(channel)

    class AutohostChannelAdded(channel: AutohostChannelModel) : AutohostItemViewModel(channel)

    class AutohostChannelToAdd(channel: AutohostChannelModel) : AutohostItemViewModel(channel)
}
