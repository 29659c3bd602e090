/*
 * Supplies the StateObserverRepository of StoriesComposerPlaybackState by delegating to the module
 * on every get(). The class holds no state beyond the module, so any sharing of the repository
 * between callers comes from the module method, and a null result is rejected before it is
 * returned.
 */
package tv.twitch.android.shared.creator.briefs.data.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.briefs.data.models.StoriesComposerPlaybackState;

public final class CreatorBriefsDataModule_ProvideStoriesComposerPlaybackStateRepositoryFactory implements Factory<StateObserverRepository<StoriesComposerPlaybackState>> {
    /**
     * Set once in the constructor and used by every get().
     */
    private final CreatorBriefsDataModule module;

    public CreatorBriefsDataModule_ProvideStoriesComposerPlaybackStateRepositoryFactory(CreatorBriefsDataModule module) {
        this.module = module;
    }

    @Override
    public StateObserverRepository<StoriesComposerPlaybackState> get() {
        // Each call asks the module again; nothing is memoized here.
        return provideStoriesComposerPlaybackStateRepository(this.module);
    }

    public static StateObserverRepository<StoriesComposerPlaybackState> provideStoriesComposerPlaybackStateRepository(CreatorBriefsDataModule module) {
        // Throws NullPointerException if the module returns null, keeping the result non-null.
        return Preconditions.checkNotNullFromProvides(module.provideStoriesComposerPlaybackStateRepository());
    }

    public static CreatorBriefsDataModule_ProvideStoriesComposerPlaybackStateRepositoryFactory create(CreatorBriefsDataModule module) {
        return new CreatorBriefsDataModule_ProvideStoriesComposerPlaybackStateRepositoryFactory(module);
    }
}
