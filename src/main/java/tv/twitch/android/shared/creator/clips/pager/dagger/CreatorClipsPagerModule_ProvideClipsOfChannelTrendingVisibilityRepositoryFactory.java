/*
 * Supplies a Boolean repository that holds whether trending is visible for the clips-of-channel
 * list. get hands the stored module to the static provide method, which calls the module.
 */
package tv.twitch.android.shared.creator.clips.pager.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

public final class CreatorClipsPagerModule_ProvideClipsOfChannelTrendingVisibilityRepositoryFactory implements Factory<StateObserverRepository<Boolean>> {
    @Override
    public StateObserverRepository<Boolean> get() {
        return provideClipsOfChannelTrendingVisibilityRepository(this.module);
    }
    public static CreatorClipsPagerModule_ProvideClipsOfChannelTrendingVisibilityRepositoryFactory create(CreatorClipsPagerModule module) {
        return new CreatorClipsPagerModule_ProvideClipsOfChannelTrendingVisibilityRepositoryFactory(module);
    }

    /**
     * Rejects a null repository with NullPointerException; no instance is cached here, so each get
     * reaches the module method again.
     */
    public static StateObserverRepository<Boolean> provideClipsOfChannelTrendingVisibilityRepository(CreatorClipsPagerModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideClipsOfChannelTrendingVisibilityRepository());
    }

    public CreatorClipsPagerModule_ProvideClipsOfChannelTrendingVisibilityRepositoryFactory(CreatorClipsPagerModule module) {
        this.module = module;
    }
    private final CreatorClipsPagerModule module;
}
