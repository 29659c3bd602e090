package tv.twitch.android.shared.stories.video.trimmer.dagger

import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.stories.video.trimmer.data.VideoTrimmerStartRequests

class StoriesVideoTrimmerModule {

    /**
     * A new repository is built on each call; producers and observers of start requests share
     * state only if they receive the same instance.
     */
    fun provideStoriesVideoTrimmerStartRequestsRepository():
        StateObserverRepository<VideoTrimmerStartRequests> {
        return StateObserverRepository()
    }
}
