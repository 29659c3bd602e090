/*
 * Dagger module that provides the repository used to share video trimmer start requests.
 */
package tv.twitch.android.shared.stories.video.trimmer.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.stories.video.trimmer.data.VideoTrimmerStartRequests

@Module
class StoriesVideoTrimmerModule {

    /**
     * FragmentScoped, so every injection inside one fragment component gets the same repository,
     * which lets publishers and observers meet.
     */
    @Provides
    @FragmentScoped
    fun provideStoriesVideoTrimmerStartRequestsRepository():
        StateObserverRepository<VideoTrimmerStartRequests> {
        return StateObserverRepository()
    }
}
