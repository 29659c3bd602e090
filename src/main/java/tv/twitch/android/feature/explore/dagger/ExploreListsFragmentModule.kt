package tv.twitch.android.feature.explore.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.feature.category.GameClipsFeedListTracker
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.clips.list.ClipsFeedListTracker
import tv.twitch.android.shared.videos.list.VideoListTracker

/**
 * The explore category's list screens (its clips, videos and sectioned videos), in the fragment component: as the
 * category screen's lists, they track under the category and belong to no channel.
 */
@Module
class ExploreListsFragmentModule {
    @Provides
    fun provideClipsFeedListTracker(gameClipsFeedListTracker: GameClipsFeedListTracker): ClipsFeedListTracker =
        gameClipsFeedListTracker

    @Provides
    fun provideChannelInfo(): ChannelInfo? = null

    @Provides
    fun provideVideoListTracker(
        @Named("header") header: String,
        @Named("gameName") gameName: String?,
        pageViewTracker: PageViewTracker
    ) = VideoListTracker(
        "browse_game",
        "browse_videos",
        gameName ?: throw IllegalStateException("Game name must be non-null"),
        header,
        pageViewTracker
    )
}
