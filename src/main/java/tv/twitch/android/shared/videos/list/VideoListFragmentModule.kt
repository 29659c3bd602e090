/*
 * Derives the video list's settings from the fragment's argument Bundle. These are the VOD request
 * type chosen from boolean flags, optional play args, a page size of 10, and the section header
 * text.
 */
package tv.twitch.android.shared.videos.list

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.models.analytics.VideoPlayArgBundle
import tv.twitch.android.models.player.VodRequestType

@Module
class VideoListFragmentModule {

    @Provides
    fun provideVodRequestType(args: Bundle): VodRequestType {
        // The first true flag wins in the order listed. For example, with highlights and upload
        // both true, the result is HIGHLIGHT, and with no flag set it is PAST_BROADCAST.
        return when {
            args.getBoolean("highlights", false) -> VodRequestType.HIGHLIGHT
            args.getBoolean("pastBroadcasts", false) -> VodRequestType.PAST_BROADCAST
            args.getBoolean("upload", false) -> VodRequestType.UPLOAD
            args.getBoolean("premieres", false) -> VodRequestType.PAST_PREMIERE
            else -> VodRequestType.PAST_BROADCAST
        }
    }

    @Provides
    fun provideVideoPlayArgsBundle(args: Bundle): VideoPlayArgBundle? = args.getParcelable<VideoPlayArgBundle>("parcelablevideoPlayArgsBundle")

    /**
     * VideoListFetcher uses this as the fetch limit for every page request.
     */
    @Provides
    @Named("itemsPerRequest")
    fun provideItemsPerRequest() = 10

    @Provides
    @Named("header")
    fun provideSectionHeader(args: Bundle): String = args.getString("sectionHeader", "Videos") ?: "Videos"

    companion object
}
