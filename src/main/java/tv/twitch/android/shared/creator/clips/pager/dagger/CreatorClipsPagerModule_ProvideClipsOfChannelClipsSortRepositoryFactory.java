/*
 * Supplies the sort-choice repository for the clips-of-channel list by delegating to
 * CreatorClipsPagerModule; get forwards the stored module to the static provide method.
 */
package tv.twitch.android.shared.creator.clips.pager.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.clips.ClipsSort;

public final class CreatorClipsPagerModule_ProvideClipsOfChannelClipsSortRepositoryFactory implements Factory<StateObserverRepository<ClipsSort>> {
    @Override
    public StateObserverRepository<ClipsSort> get() {
        return provideClipsOfChannelClipsSortRepository(this.module);
    }
    public static CreatorClipsPagerModule_ProvideClipsOfChannelClipsSortRepositoryFactory create(CreatorClipsPagerModule module) {
        return new CreatorClipsPagerModule_ProvideClipsOfChannelClipsSortRepositoryFactory(module);
    }

    /**
     * A null from the module throws NullPointerException here. Each call asks the module again, so
     * whether callers share one repository is decided by the module, not by this class.
     */
    public static StateObserverRepository<ClipsSort> provideClipsOfChannelClipsSortRepository(CreatorClipsPagerModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideClipsOfChannelClipsSortRepository());
    }

    public CreatorClipsPagerModule_ProvideClipsOfChannelClipsSortRepositoryFactory(CreatorClipsPagerModule module) {
        this.module = module;
    }
    private final CreatorClipsPagerModule module;
}
