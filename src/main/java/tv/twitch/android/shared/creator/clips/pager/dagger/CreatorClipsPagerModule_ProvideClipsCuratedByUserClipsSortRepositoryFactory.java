/*
 * Supplies the sort-choice repository for the clips-curated-by-user list to the Dagger graph by
 * delegating to CreatorClipsPagerModule. get passes the stored module to the static provide
 * method, which calls the module and checks the result.
 */
package tv.twitch.android.shared.creator.clips.pager.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.clips.ClipsSort;

public final class CreatorClipsPagerModule_ProvideClipsCuratedByUserClipsSortRepositoryFactory implements Factory<StateObserverRepository<ClipsSort>> {
    @Override
    public StateObserverRepository<ClipsSort> get() {
        return provideClipsCuratedByUserClipsSortRepository(this.module);
    }
    public static CreatorClipsPagerModule_ProvideClipsCuratedByUserClipsSortRepositoryFactory create(CreatorClipsPagerModule module) {
        return new CreatorClipsPagerModule_ProvideClipsCuratedByUserClipsSortRepositoryFactory(module);
    }

    /**
     * Static so callers can obtain the value without a factory instance; a null from the module
     * makes checkNotNullFromProvides throw NullPointerException instead of injecting null.
     */
    public static StateObserverRepository<ClipsSort> provideClipsCuratedByUserClipsSortRepository(CreatorClipsPagerModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideClipsCuratedByUserClipsSortRepository());
    }

    public CreatorClipsPagerModule_ProvideClipsCuratedByUserClipsSortRepositoryFactory(CreatorClipsPagerModule module) {
        this.module = module;
    }
    private final CreatorClipsPagerModule module;
}
