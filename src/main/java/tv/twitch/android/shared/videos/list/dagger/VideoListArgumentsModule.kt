/*
 * Dagger module that supplies the video list screen's context, section header and request type
 * from the arguments Bundle. Only the context is required.
 */
package tv.twitch.android.shared.videos.list.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.models.player.VodRequestType
import tv.twitch.android.shared.videos.list.VideoListPresenter

@Module
class VideoListArgumentsModule {

    @Provides
    fun provideVideosContext(args: Bundle) =
        args.getSerializable("VideosContext") as? VideoListPresenter.VideosContext
            ?: throw IllegalArgumentException("VideosContext required for VideoList screen")

    @Provides
    @Named("header")
    fun provideSectionHeader(args: Bundle): String {
        // Falls back to "Videos" whether the key is missing or holds null.
        return args.getString("sectionHeader", "Videos") ?: "Videos"
    }

    @Provides
    fun provideVodRequestType(args: Bundle) =
        args.getSerializable("VodContentType") as? VodRequestType ?: VodRequestType.PAST_BROADCAST

    companion object
}
