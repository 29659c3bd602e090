package tv.twitch.android.shared.ui.cards.channel

import tv.twitch.android.models.base.OfflineChannelModelBase

fun interface OfflineChannelClickedListener {
    /**
     * hasNewVideos is true for a followed channel with at least one new video.
     */
    fun onChannelClicked(channel: OfflineChannelModelBase, position: Int, hasNewVideos: Boolean)
}
