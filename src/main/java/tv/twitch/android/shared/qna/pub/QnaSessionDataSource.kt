/*
 * Contract for a source that is given a channel and later torn down.
 */
package tv.twitch.android.shared.qna.pub

import tv.twitch.android.models.channel.ChannelInfo

interface QnaSessionDataSource {
    fun setChannel(channel: ChannelInfo)

    fun destroy()
}
