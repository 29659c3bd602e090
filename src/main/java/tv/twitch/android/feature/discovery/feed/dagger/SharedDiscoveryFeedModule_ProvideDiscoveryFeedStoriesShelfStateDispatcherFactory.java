/*
 * Supplies the StateObserverRepository<DiscoveryFeedStoriesShelfState> that the stories shelf
 * state provider and updater factories take as input. It needs no dependencies, so create() hands
 * out one shared factory and get() forwards to the static provide method on
 * SharedDiscoveryFeedModule.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.discoveryfeed.DiscoveryFeedStoriesShelfState;

public final class SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfStateDispatcherFactory implements Factory<StateObserverRepository<DiscoveryFeedStoriesShelfState>> {

    public static final class InstanceHolder {
        /**
         * Created once, when create() first loads InstanceHolder, with class initialisation
         * guarding against duplicate construction.
         */
        private static final SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfStateDispatcherFactory INSTANCE = new SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfStateDispatcherFactory();

        private InstanceHolder() {
        }
    }

    public static SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfStateDispatcherFactory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override // javax.inject.Provider
    public StateObserverRepository<DiscoveryFeedStoriesShelfState> get() {
        return provideDiscoveryFeedStoriesShelfStateDispatcher();
    }

    public static StateObserverRepository<DiscoveryFeedStoriesShelfState> provideDiscoveryFeedStoriesShelfStateDispatcher() {
        // Rejects a null module result with NullPointerException.
        return Preconditions.checkNotNullFromProvides(SharedDiscoveryFeedModule.INSTANCE.provideDiscoveryFeedStoriesShelfStateDispatcher());
    }
}
