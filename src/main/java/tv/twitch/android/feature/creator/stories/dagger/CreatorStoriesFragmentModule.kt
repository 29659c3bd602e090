/*
 * Supplies per-fragment tracking values to Dagger: the fragment's arguments bundle, the content
 * and medium strings read from that bundle, and a fixed screen name.
 */
package tv.twitch.android.feature.creator.stories.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.creator.stories.CreatorStoriesFragment

@Module
class CreatorStoriesFragmentModule {
    /**
     * Falls back to an empty bundle when the fragment has no arguments, so the content and medium
     * providers return null instead of reading from a null bundle.
     */
    @Provides
    fun provideArgs(fragment: CreatorStoriesFragment): Bundle =
        fragment.arguments ?: Bundle()

    @Provides
    @Named("content")
    fun provideTrackingContent(args: Bundle): String? = args.getString("content")

    @Provides
    @Named("screenName")
    fun provideTrackingLocation() = "creator_mode_stories"

    @Provides
    @Named("medium")
    fun provideTrackingMedium(args: Bundle): String? = args.getString("medium")

    companion object
}
