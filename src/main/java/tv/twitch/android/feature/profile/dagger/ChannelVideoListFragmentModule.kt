/*
 * The Dagger module for a channel's video list fragment. It reads the channel, an optional game id
 * and a flag from the fragment's arguments, and uses them to pick the list context and to build a
 * tracker tagged with the channel's screen name and a "profile_videos" subscreen. The game name is
 * always null.
 */
package tv.twitch.android.feature.profile.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.profile.ChannelVideoListFragment
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.ProfileTrackerHelper
import tv.twitch.android.shared.videos.list.VideoListPresenter
import tv.twitch.android.shared.videos.list.VideoListTracker

@Module
class ChannelVideoListFragmentModule {
    companion object

    @Provides
    fun provideArgs(fragment: ChannelVideoListFragment) = fragment.arguments ?: Bundle()

    @Provides
    fun provideChannelInfo(fragment: ChannelVideoListFragment): ChannelInfo {
        // Reads the fragment's arguments directly rather than the provided Bundle, and throws when
        // there are no arguments or no ChannelInfo under "channelInfo".
        return fragment.arguments?.getParcelable<ChannelInfo>("channelInfo")
            ?: throw IllegalStateException("ChannelInfo must be non-null")
    }

    @Provides
    @Named("gameId")
    fun provideGameId(
        arguments: Bundle): String? {
        // Null when the arguments carry no "gameId", which includes the empty Bundle given when
        // the fragment has none.
        return arguments.getString("gameId")
    }

    @Provides
    @Named("gameName")
    fun provideGameName(): String? = null

    @Provides
    fun provideVideoListTracker(
        @Named("header") header: String,
        channel: ChannelInfo,
        profileTrackerHelper: ProfileTrackerHelper,
        pageViewTracker: PageViewTracker
    ): VideoListTracker {
        // The screen name is derived from the channel id, and the same id becomes the tracked
        // target user.
        return VideoListTracker(
            screenName = profileTrackerHelper.getScreenName(channel.id),
            subscreen = "profile_videos",
            targetUserId = channel.id,
            sectionHeader = header,
            pageViewTracker = pageViewTracker
        )
    }

    @Provides
    fun provideVideosContext(arguments: Bundle): VideoListPresenter.VideosContext {
        // Gives CHANNEL_BY_GAME only when "fromProfileHome" is true. A missing or false flag gives
        // CHANNEL.
        return if (arguments.getBoolean("fromProfileHome", false)) {
            VideoListPresenter.VideosContext.CHANNEL_BY_GAME
        } else {
            VideoListPresenter.VideosContext.CHANNEL
        }
    }
}
