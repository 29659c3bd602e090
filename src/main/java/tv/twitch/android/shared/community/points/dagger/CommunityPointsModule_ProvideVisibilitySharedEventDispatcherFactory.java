/*
 * Exposes the StateObserverRepository of CommunityPointsRewardsPresenter.VisibilityState that
 * CommunityPointsModule provides, with the module as its only dependency. get and the static
 * method both end in one call to the module, and its result is null-checked.
 */
package tv.twitch.android.shared.community.points.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.community.points.presenters.CommunityPointsRewardsPresenter;

public final class CommunityPointsModule_ProvideVisibilitySharedEventDispatcherFactory implements Factory<StateObserverRepository<CommunityPointsRewardsPresenter.VisibilityState>> {
    private final CommunityPointsModule module;

    public CommunityPointsModule_ProvideVisibilitySharedEventDispatcherFactory(CommunityPointsModule module) {
        this.module = module;
    }

    @Override
    public StateObserverRepository<CommunityPointsRewardsPresenter.VisibilityState> get() {
        return provideVisibilitySharedEventDispatcher(this.module);
    }

    public static CommunityPointsModule_ProvideVisibilitySharedEventDispatcherFactory create(CommunityPointsModule module) {
        return new CommunityPointsModule_ProvideVisibilitySharedEventDispatcherFactory(module);
    }

    /**
     * This factory keeps no cache, so each call asks the module again. Any sharing of one
     * repository across callers comes from outside this factory.
     */
    public static StateObserverRepository<CommunityPointsRewardsPresenter.VisibilityState> provideVisibilitySharedEventDispatcher(CommunityPointsModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideVisibilitySharedEventDispatcher());
    }
}
