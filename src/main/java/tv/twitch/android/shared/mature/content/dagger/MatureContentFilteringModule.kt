/*
 * Chooses the StopSignDataSource implementation from the current VideoType.
 */
package tv.twitch.android.shared.mature.content.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Provider
import tv.twitch.android.models.player.VideoType
import tv.twitch.android.shared.mature.content.stopsign.LiveStopSignDataSource
import tv.twitch.android.shared.mature.content.stopsign.StopSignDataSource

@Module
class MatureContentFilteringModule {

    @Provides
    fun provideDataSource(videoType: VideoType, liveDataSource: Provider<LiveStopSignDataSource>): StopSignDataSource {
        return when (videoType) {
            VideoType.LIVE -> liveDataSource.get()
            VideoType.VOD -> TODO("Convert TheatreModeFragment.Vod dependencies first")
            VideoType.CLIP -> TODO("Convert TheatreModeFragment.Clip dependencies first")
        }
    }
}
