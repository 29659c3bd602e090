/*
 * Derives a DataProvider of VisibilityState by passing a StateObserverRepository to
 * CommunityPointsModule.provideVisibilityStateDataProvider. It takes the same repository type that
 * the shared event dispatcher factory yields. The data updater factory also takes that type, so
 * the provider and the updater can be wired to one repository.
 */
package tv.twitch.android.shared.community.points.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.community.points.presenters.CommunityPointsRewardsPresenter;

public final class CommunityPointsModule_ProvideVisibilityStateDataProviderFactory implements Factory<DataProvider<CommunityPointsRewardsPresenter.VisibilityState>> {
    private final CommunityPointsModule module;
    /**
     * Resolved on every get call rather than at construction, so the repository is fetched only
     * when a DataProvider is requested.
     */
    private final Provider<StateObserverRepository<CommunityPointsRewardsPresenter.VisibilityState>> stateObserverRepositoryProvider;

    public CommunityPointsModule_ProvideVisibilityStateDataProviderFactory(CommunityPointsModule module, Provider<StateObserverRepository<CommunityPointsRewardsPresenter.VisibilityState>> stateObserverRepositoryProvider) {
        this.module = module;
        this.stateObserverRepositoryProvider = stateObserverRepositoryProvider;
    }

    @Override
    public DataProvider<CommunityPointsRewardsPresenter.VisibilityState> get() {
        // The repository is obtained before the module is invoked, so a failure inside the
        // repository Provider surfaces here before the module runs.
        return provideVisibilityStateDataProvider(this.module, this.stateObserverRepositoryProvider.get());
    }

    public static CommunityPointsModule_ProvideVisibilityStateDataProviderFactory create(CommunityPointsModule module, Provider<StateObserverRepository<CommunityPointsRewardsPresenter.VisibilityState>> stateObserverRepositoryProvider) {
        return new CommunityPointsModule_ProvideVisibilityStateDataProviderFactory(module, stateObserverRepositoryProvider);
    }

    /**
     * The static form lets callers that already hold a repository skip the Provider. The module
     * result must be non-null, or checkNotNullFromProvides throws.
     */
    public static DataProvider<CommunityPointsRewardsPresenter.VisibilityState> provideVisibilityStateDataProvider(CommunityPointsModule instance, StateObserverRepository<CommunityPointsRewardsPresenter.VisibilityState> stateObserverRepository) {
        return Preconditions.checkNotNullFromProvides(instance.provideVisibilityStateDataProvider(stateObserverRepository));
    }
}
