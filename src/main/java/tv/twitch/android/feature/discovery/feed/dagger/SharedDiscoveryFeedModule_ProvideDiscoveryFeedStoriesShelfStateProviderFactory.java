/*
 * Derives a DataProvider<DiscoveryFeedStoriesShelfState> from the shelf's StateObserverRepository
 * by handing the repository to SharedDiscoveryFeedModule. The repository comes in as a Provider
 * and is resolved only inside get(). get() then routes through the static helper, which
 * null-checks the module's result.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.discoveryfeed.DiscoveryFeedStoriesShelfState;

public final class SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfStateProviderFactory implements Factory<DataProvider<DiscoveryFeedStoriesShelfState>> {
    /**
     * Asked again on each get(); the scoping of this binding decides whether this provider and the
     * matching updater factory are built over one repository.
     */
    private final Provider<StateObserverRepository<DiscoveryFeedStoriesShelfState>> stateObserverRepositoryProvider;

    public SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfStateProviderFactory(Provider<StateObserverRepository<DiscoveryFeedStoriesShelfState>> provider) {
        this.stateObserverRepositoryProvider = provider;
    }

    @Override // javax.inject.Provider
    public DataProvider<DiscoveryFeedStoriesShelfState> get() {
        return provideDiscoveryFeedStoriesShelfStateProvider(this.stateObserverRepositoryProvider.get());
    }

    public static SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfStateProviderFactory create(Provider<StateObserverRepository<DiscoveryFeedStoriesShelfState>> provider) {
        return new SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfStateProviderFactory(provider);
    }

    public static DataProvider<DiscoveryFeedStoriesShelfState> provideDiscoveryFeedStoriesShelfStateProvider(StateObserverRepository<DiscoveryFeedStoriesShelfState> stateObserverRepository) {
        // Throws NullPointerException if the module returns null, so consumers never receive a
        // null provider.
        return Preconditions.checkNotNullFromProvides(SharedDiscoveryFeedModule.INSTANCE.provideDiscoveryFeedStoriesShelfStateProvider(stateObserverRepository));
    }
}
