/*
 * Produces a DataUpdater of VisibilityState by handing a StateObserverRepository to
 * CommunityPointsModule.provideVisibilityStateDataUpdater. It mirrors the data provider factory in
 * this package, since both take a Provider of the same repository type. When the binding hands
 * them one repository, writes through this updater and reads through that provider meet on shared
 * state.
 */
package tv.twitch.android.shared.community.points.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.community.points.presenters.CommunityPointsRewardsPresenter;

public final class CommunityPointsModule_ProvideVisibilityStateDataUpdaterFactory implements Factory<DataUpdater<CommunityPointsRewardsPresenter.VisibilityState>> {
    private final CommunityPointsModule module;
    /**
     * Kept as a Provider so the repository is looked up at each get, not when the factory is
     * created.
     */
    private final Provider<StateObserverRepository<CommunityPointsRewardsPresenter.VisibilityState>> stateObserverRepositoryProvider;

    public CommunityPointsModule_ProvideVisibilityStateDataUpdaterFactory(CommunityPointsModule module, Provider<StateObserverRepository<CommunityPointsRewardsPresenter.VisibilityState>> stateObserverRepositoryProvider) {
        this.module = module;
        this.stateObserverRepositoryProvider = stateObserverRepositoryProvider;
    }

    @Override
    public DataUpdater<CommunityPointsRewardsPresenter.VisibilityState> get() {
        // Nothing is cached here: two calls to get make two module calls, each with whatever
        // repository the Provider returns at that moment.
        return provideVisibilityStateDataUpdater(this.module, this.stateObserverRepositoryProvider.get());
    }

    public static CommunityPointsModule_ProvideVisibilityStateDataUpdaterFactory create(CommunityPointsModule module, Provider<StateObserverRepository<CommunityPointsRewardsPresenter.VisibilityState>> stateObserverRepositoryProvider) {
        return new CommunityPointsModule_ProvideVisibilityStateDataUpdaterFactory(module, stateObserverRepositoryProvider);
    }

    /**
     * Entry point usable without a Provider. A null from the module becomes a NullPointerException
     * via checkNotNullFromProvides instead of a null injected downstream.
     */
    public static DataUpdater<CommunityPointsRewardsPresenter.VisibilityState> provideVisibilityStateDataUpdater(CommunityPointsModule instance, StateObserverRepository<CommunityPointsRewardsPresenter.VisibilityState> stateObserverRepository) {
        return Preconditions.checkNotNullFromProvides(instance.provideVisibilityStateDataUpdater(stateObserverRepository));
    }
}
