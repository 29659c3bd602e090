/*
 * Declares two video list screens sharing content type, layout tag, header and an optional
 * play-args bundle; one is scoped to a channel plus an optional game slug, the other to a game
 * given by name and display name.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.channel.ChannelInfo

interface VideoRouter {
    fun showVideoListForChannel( activity: FragmentActivity, contentType: String, layoutTag: String, header: String, channelInfo: ChannelInfo, gameSlug: String?, videoPlayArgBundle: VideoPlayArgBundle? )
    fun showVideoListForGames( activity: FragmentActivity, contentType: String, layoutTag: String, header: String, gameName: String, gameDisplayName: String, videoPlayArgBundle: VideoPlayArgBundle? )
}
