/*
 * Derives a DataUpdater<DiscoveryFeedStoriesShelfState> from the same StateObserverRepository type
 * that the state provider factory uses. get() resolves the repository from the injected Provider
 * and passes it to SharedDiscoveryFeedModule through the static helper. Code that already holds a
 * repository can call that helper directly.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.discoveryfeed.DiscoveryFeedStoriesShelfState;

public final class SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfStateUpdaterFactory implements Factory<DataUpdater<DiscoveryFeedStoriesShelfState>> {
    /**
     * Held as a Provider so the repository is not resolved at construction and is requested afresh
     * on every get().
     */
    private final Provider<StateObserverRepository<DiscoveryFeedStoriesShelfState>> stateObserverRepositoryProvider;

    public SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfStateUpdaterFactory(Provider<StateObserverRepository<DiscoveryFeedStoriesShelfState>> provider) {
        this.stateObserverRepositoryProvider = provider;
    }

    @Override // javax.inject.Provider
    public DataUpdater<DiscoveryFeedStoriesShelfState> get() {
        return provideDiscoveryFeedStoriesShelfStateUpdater(this.stateObserverRepositoryProvider.get());
    }

    public static SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfStateUpdaterFactory create(Provider<StateObserverRepository<DiscoveryFeedStoriesShelfState>> provider) {
        return new SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfStateUpdaterFactory(provider);
    }

    public static DataUpdater<DiscoveryFeedStoriesShelfState> provideDiscoveryFeedStoriesShelfStateUpdater(StateObserverRepository<DiscoveryFeedStoriesShelfState> stateObserverRepository) {
        // A null module result is rejected here with NullPointerException.
        return Preconditions.checkNotNullFromProvides(SharedDiscoveryFeedModule.INSTANCE.provideDiscoveryFeedStoriesShelfStateUpdater(stateObserverRepository));
    }
}
