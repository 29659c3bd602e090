/*
 * Implements VideoRouter by turning a video-list request into a navigation destination: a channel
 * request becomes ChannelVideosList and a game request becomes CategoryVideosList, each passed to
 * the injected navigator. Both methods convert the string content type through the same private
 * mapping, and neither uses layoutTag.
 */
package tv.twitch.android.feature.explore.videolist

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.player.VodRequestType
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.Navigator
import tv.twitch.android.routing.routers.VideoRouter

class ViewerLandingVideoRouter @Inject constructor(
            private val navigator: Navigator
) : VideoRouter {
    /**
     * Exact, case-sensitive match: "upload" maps to UPLOAD, but "Upload" or any unlisted string
     * throws IllegalStateException before navigation starts.
     */
    private fun String.toVodRequestType() = when (this) {
        "premieres" -> VodRequestType.PAST_PREMIERE
        "upload" -> VodRequestType.UPLOAD
        "pastBroadcasts" -> VodRequestType.PAST_BROADCAST
        "highlights" -> VodRequestType.HIGHLIGHT
        else -> throw IllegalStateException("Unsupported Content Type $this")
    }

    override fun showVideoListForChannel(
            activity: FragmentActivity,
            contentType: String,
            layoutTag: String,
            header: String,
            channelInfo: ChannelInfo,
            videoTag: String?,
            bundle: VideoPlayArgBundle?
    ) {
        // videoTag is passed through as gameId and may be null; header becomes the destination
        // title.
        navigator.navigateTo(
                activity,
                NavigationDestination.ChannelVideosList(
                        channel = channelInfo,
                        gameId = videoTag,
                        title = header,
                        vodRequestType = contentType.toVodRequestType(),
                        videoPlayArgsBundle = bundle
                )
        )
    }

    override fun showVideoListForGames(
            activity: FragmentActivity,
            contentType: String,
            layoutTag: String,
            header: String,
            gameName: String,
            gameDisplayName: String,
            bundle: VideoPlayArgBundle?
    ) {
        // ExploreVideoListFragment's companion builds its argument bundle from this destination
        // type, so contentType ends up as the VodContentType argument and gameDisplayName as the
        // header text.
        navigator.navigateTo(
                activity,
                NavigationDestination.CategoryVideosList(
                        gameName = gameName,
                        gameDisplayName = gameDisplayName,
                        title = header,
                        vodRequestType = contentType.toVodRequestType(),
                        videoPlayArgsBundle = bundle
                )
        )
    }
}
