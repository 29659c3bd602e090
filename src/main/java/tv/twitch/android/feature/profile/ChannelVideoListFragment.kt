/*
 * Fragment for a channel's video list that hands its base list fragment injected values: the VOD
 * request type, the presenter, a fixed empty-state title and a header string. The action bar shows
 * the injected header only for the by-game channel context; every other context keeps the base
 * setup. The companion object registers the screen as a navigation graph destination and builds
 * its Bundle from a ChannelVideosList destination.
 */
package tv.twitch.android.feature.profile

import android.os.Bundle
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.models.analytics.toBundle
import tv.twitch.android.models.player.VodRequestType
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.navigator.NavigationResolver
import tv.twitch.android.shared.videos.list.VideoListFragment
import tv.twitch.android.shared.videos.list.VideoListPresenter
import javax.inject.Inject
import javax.inject.Named

class ChannelVideoListFragment : VideoListFragment() {

    @Inject
    lateinit var videoListPresenter: VideoListPresenter

    /**
     * The qualifier targets the backing field, so field injection uses the String binding named
     * "header" rather than any unqualified String.
     */
    @field:Named("header")
    @Inject
    lateinit var sectionHeader: String

    @Inject
    lateinit var vodRequestType: VodRequestType

    @Inject
    lateinit var videosContext: VideoListPresenter.VideosContext

    override fun getVodType(): VodRequestType {
        return vodRequestType
    }

    override fun getPresenter(): VideoListPresenter {
        return videoListPresenter
    }

    override fun getNoContentConfigTitle(): String {
        return getString(StringsR.string.profile_videos_empty_title)
    }

    override fun setupActionBar() {
        // With CHANNEL_BY_GAME the page title becomes sectionHeader; for any other VideosContext
        // value, super.setupActionBar() runs.
        if (videosContext == VideoListPresenter.VideosContext.CHANNEL_BY_GAME) {
            setPageTitle(sectionHeader)
        } else {
            super.setupActionBar()
        }
    }

    companion object : NavigationResolver.NavGraphFragment<NavigationDestination.ChannelVideosList> {
        override val destinationId: Int = R.id.channel_profile_video_list

        override fun createBundle(destination: NavigationDestination.ChannelVideosList): Bundle {
            // The bundle starts from the destination's play-args bundle, and the channel and
            // list-specific keys are then added to that same Bundle.
            return destination.videoPlayArgsBundle.toBundle().apply {
                putParcelable("channelInfo", destination.channel)
                putString("sectionHeader", destination.title)
                // Derived from gameId: "123" gives true and null gives false, and in the null case
                // the gameId key below is still stored, holding null.
                putBoolean("fromProfileHome", destination.gameId != null)
                putString("gameId", destination.gameId)
                putSerializable("VodContentType", destination.vodRequestType)
            }
        }
    }
}
