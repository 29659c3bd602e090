/*
 * Supplies the presenters behind community highlights and lets implementers react to a channel and
 * to teardown.
 */
package tv.twitch.android.shared.community.highlights

import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.channel.ChannelInfo

interface CommunityHighlightsProvider {
    fun get(): Array<BasePresenter>

    /**
     * Both hooks default to doing nothing, so implementers override only the ones they need.
     */
    fun bindChannel(channel: ChannelInfo) {}

    fun destroy() {}
}
