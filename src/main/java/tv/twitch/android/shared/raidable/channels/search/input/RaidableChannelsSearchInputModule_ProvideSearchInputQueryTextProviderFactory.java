/*
 * Supplies Dagger with a DataProvider of the search query text by passing a String
 * StateObserverRepository to the module's provideSearchInputQueryTextProvider. get() asks its
 * Provider for the repository on each call and forwards it, with the stored module, to the static
 * helper. The helper passes the result through Preconditions.checkNotNullFromProvides. The text
 * updater factory takes the same repository type, so typed text written there is read here when
 * both get one instance.
 */
package tv.twitch.android.shared.raidable.channels.search.input;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class RaidableChannelsSearchInputModule_ProvideSearchInputQueryTextProviderFactory implements Factory<DataProvider<String>> {
    private final RaidableChannelsSearchInputModule module;
    /**
     * Asked on every get(); the factory keeps no repository of its own.
     */
    private final Provider<StateObserverRepository<String>> searchInputQueryTextRepositoryProvider;

    /**
     * The only way to build the factory, since the constructor is private.
     */
    public static RaidableChannelsSearchInputModule_ProvideSearchInputQueryTextProviderFactory create(RaidableChannelsSearchInputModule raidableChannelsSearchInputModule, Provider<StateObserverRepository<String>> provider) {
        return new RaidableChannelsSearchInputModule_ProvideSearchInputQueryTextProviderFactory(raidableChannelsSearchInputModule, provider);
    }

    public static DataProvider<String> provideSearchInputQueryTextProvider(RaidableChannelsSearchInputModule raidableChannelsSearchInputModule, StateObserverRepository<String> stateObserverRepository) {
        // Throws if the module returns null instead of returning the null to the caller.
        return Preconditions.checkNotNullFromProvides(raidableChannelsSearchInputModule.provideSearchInputQueryTextProvider(stateObserverRepository));
    }

    @Override
    public DataProvider<String> get() {
        // Builds a new provider on each call and caches nothing.
        return provideSearchInputQueryTextProvider(this.module, this.searchInputQueryTextRepositoryProvider.get());
    }

    private RaidableChannelsSearchInputModule_ProvideSearchInputQueryTextProviderFactory(RaidableChannelsSearchInputModule raidableChannelsSearchInputModule, Provider<StateObserverRepository<String>> provider) {
        this.module = raidableChannelsSearchInputModule;
        this.searchInputQueryTextRepositoryProvider = provider;
    }
}
