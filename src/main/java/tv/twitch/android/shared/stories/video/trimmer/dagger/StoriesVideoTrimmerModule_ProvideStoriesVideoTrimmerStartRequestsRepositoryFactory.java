/*
 * Dagger factory that supplies the shared StateObserverRepository of VideoTrimmerStartRequests by
 * delegating to StoriesVideoTrimmerModule. Instance get() forwards to a static method, so
 * generated code can also call the module without creating a factory.
 */
package tv.twitch.android.shared.stories.video.trimmer.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.stories.video.trimmer.data.VideoTrimmerStartRequests;

public final class StoriesVideoTrimmerModule_ProvideStoriesVideoTrimmerStartRequestsRepositoryFactory implements Factory<StateObserverRepository<VideoTrimmerStartRequests>> {
    private final StoriesVideoTrimmerModule module;

    public StoriesVideoTrimmerModule_ProvideStoriesVideoTrimmerStartRequestsRepositoryFactory(StoriesVideoTrimmerModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public StateObserverRepository<VideoTrimmerStartRequests> get() {
        return provideStoriesVideoTrimmerStartRequestsRepository(module);
    }

    public static StateObserverRepository<VideoTrimmerStartRequests> provideStoriesVideoTrimmerStartRequestsRepository(StoriesVideoTrimmerModule storiesVideoTrimmerModule) {
        // checkNotNullFromProvides throws if the module returns null, so every consumer receives a
        // non-null repository.
        return Preconditions.checkNotNullFromProvides(storiesVideoTrimmerModule.provideStoriesVideoTrimmerStartRequestsRepository());
    }
}
