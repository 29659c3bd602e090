/*
 * Sets up the creator clips list for one fragment. A fragment-scoped repository holds the current
 * list of clips. A single fragment-scoped event dispatcher is handed out both as the updater that
 * publishes click events and as the provider that others observe. No feed list tracker is
 * supplied, so anything injecting one receives null.
 */
package tv.twitch.android.shared.creator.clips.list.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.shared.clips.list.ClipsFeedListTracker
import tv.twitch.android.shared.creator.clips.list.models.ClipsListEvent

@Module
class CreatorClipsListModule {
    @Provides
    @FragmentScoped
    fun provideClipsListRepository(): StateObserverRepository<List<ClipModel>> {
        return StateObserverRepository()
    }

    @Provides
    fun provideClipsFeedListTracker(): ClipsFeedListTracker? {
        return null
    }

    @Provides
    @FragmentScoped
    fun provideSharedClipsListEventDispatcher(): SharedEventDispatcher<ClipsListEvent> {
        return SharedEventDispatcher()
    }

    /**
     * Returns the same scoped dispatcher instance, which is what links the publishers of events to
     * their subscribers.
     */
    @Provides
    fun provideSharedClipsListEventUpdater(sharedEventDispatcher: SharedEventDispatcher<ClipsListEvent>): DataUpdater<ClipsListEvent> {
        return sharedEventDispatcher
    }

    @Provides
    fun provideSharedClipsListEventProvider(sharedEventDispatcher: SharedEventDispatcher<ClipsListEvent>): DataProvider<ClipsListEvent> {
        return sharedEventDispatcher
    }
}
