/*
 * Supplies the Boolean trending-visibility repository for the curated-by-user list. get passes the
 * stored module to the static provide method, which calls the module.
 */
package tv.twitch.android.shared.creator.clips.pager.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

public final class CreatorClipsPagerModule_ProvideCuratedByUserTrendingVisibilityRepositoryFactory implements Factory<StateObserverRepository<Boolean>> {
    @Override
    public StateObserverRepository<Boolean> get() {
        return provideCuratedByUserTrendingVisibilityRepository(this.module);
    }
    public static CreatorClipsPagerModule_ProvideCuratedByUserTrendingVisibilityRepositoryFactory create(CreatorClipsPagerModule module) {
        return new CreatorClipsPagerModule_ProvideCuratedByUserTrendingVisibilityRepositoryFactory(module);
    }

    /**
     * A null result from the module throws NullPointerException; nothing is cached, so repeated
     * get calls each call the module.
     */
    public static StateObserverRepository<Boolean> provideCuratedByUserTrendingVisibilityRepository(CreatorClipsPagerModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideCuratedByUserTrendingVisibilityRepository());
    }

    public CreatorClipsPagerModule_ProvideCuratedByUserTrendingVisibilityRepositoryFactory(CreatorClipsPagerModule module) {
        this.module = module;
    }
    private final CreatorClipsPagerModule module;
}
