/*
 * Supplies the Dagger bindings for a game's video list. It reads the game name and optional
 * category id from the fragment's arguments and sets the GAME videos context. It builds a tracker
 * from the header and game name, and binds a null channel so VideoListFetcher takes its game
 * branch.
 */
package tv.twitch.android.shared.videos.list

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.analytics.PageViewTracker

@Module
class GameVideoListFragmentModule {

    @Provides
    fun provideArgs(fragment: GameVideoListFragment): Bundle {
        // A fragment without arguments yields an empty Bundle, so providers that read the Bundle
        // fall back to their defaults.
        return fragment.arguments ?: Bundle()
    }

    /**
     * Fails at injection time when the "game" argument is missing, since the tracker and fetcher
     * both depend on this name.
     */
    @Provides
    @Named("gameName")
    fun provideGameName(
        fragment: GameVideoListFragment
    ): String = fragment.arguments?.getString("game")
        ?: throw IllegalStateException("Game name must be non-null")

    @Provides
    @Named("gameId")
    fun provideGameId(
        fragment: GameVideoListFragment
    ): String? = fragment.arguments?.getString("categoryId")

    @Provides
    fun provideVideosContext(): VideoListPresenter.VideosContext =
        VideoListPresenter.VideosContext.GAME

    @Provides
    fun provideVideoListTracker(
        @Named("header") header: String,
        @Named("gameName") game: String,
        pageViewTracker: PageViewTracker
    ) = VideoListTracker(
        "browse_game",
        "browse_videos",
        game,
        header,
        pageViewTracker
    )

    /**
     * With no channel and a non-null game name, VideoListFetcher.fetchMore skips the channel
     * branch and requests videos for the game.
     */
    @Provides
    fun provideChannelInfo(): ChannelInfo? {
        return null
    }

    companion object
}
