/*
 * Lets callers push a new hosting list without depending on AutohostListProvider.
 */
package tv.twitch.android.feature.channelprefs.autohost.hostinglist

import tv.twitch.android.shared.autohost.pub.AutohostChannelModel

interface AutohostListUpdater {
    fun updateHostingList(hostingList: List<AutohostChannelModel>)
}
