/*
 * Dagger module that reads a filterable video list's content types and page size from the
 * arguments Bundle.
 */
package tv.twitch.android.shared.videos.list.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.shared.videos.list.VideoContentType

@Module
class FilterableVideosArgumentsModule {
    // Content types are passed as enum ordinals
    @Provides
    fun provideContentTypes(arguments: Bundle): List<VideoContentType> {
        // Each stored int indexes values(), so an out-of-range ordinal throws. A missing array
        // yields an empty list.
        val allContentTypes = VideoContentType.values()
        return arguments.getIntArray("VideoContentTypes")
            ?.map { allContentTypes[it] }
            ?: listOf()
    }

    @Provides
    @Named("itemsPerRequest")
    fun provideItemsPerRequest(arguments: Bundle) =
        arguments.getInt("ItemsPerRequest")

    companion object
}
