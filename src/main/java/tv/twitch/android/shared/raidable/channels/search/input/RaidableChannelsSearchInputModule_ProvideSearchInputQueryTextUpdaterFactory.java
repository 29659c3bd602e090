/*
 * Supplies Dagger with a DataUpdater for the search query text by passing a String
 * StateObserverRepository to the module's provideSearchInputQueryTextUpdater. get() asks its
 * Provider for the repository on each call and forwards it, with the stored module, to the static
 * helper, which rejects a null result through Preconditions.checkNotNullFromProvides. Text written
 * through the result reaches the text provider only when both factories share one repository.
 */
package tv.twitch.android.shared.raidable.channels.search.input;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class RaidableChannelsSearchInputModule_ProvideSearchInputQueryTextUpdaterFactory implements Factory<DataUpdater<String>> {
    private final RaidableChannelsSearchInputModule module;
    /**
     * Asked on every get(); the factory keeps no repository of its own.
     */
    private final Provider<StateObserverRepository<String>> searchInputQueryTextRepositoryProvider;

    /**
     * The only way to build the factory, since the constructor is private.
     */
    public static RaidableChannelsSearchInputModule_ProvideSearchInputQueryTextUpdaterFactory create(RaidableChannelsSearchInputModule raidableChannelsSearchInputModule, Provider<StateObserverRepository<String>> provider) {
        return new RaidableChannelsSearchInputModule_ProvideSearchInputQueryTextUpdaterFactory(raidableChannelsSearchInputModule, provider);
    }

    public static DataUpdater<String> provideSearchInputQueryTextUpdater(RaidableChannelsSearchInputModule raidableChannelsSearchInputModule, StateObserverRepository<String> stateObserverRepository) {
        // Throws if the module returns null instead of returning the null to the caller.
        return Preconditions.checkNotNullFromProvides(raidableChannelsSearchInputModule.provideSearchInputQueryTextUpdater(stateObserverRepository));
    }

    @Override
    public DataUpdater<String> get() {
        // Builds a new updater on each call and caches nothing.
        return provideSearchInputQueryTextUpdater(this.module, this.searchInputQueryTextRepositoryProvider.get());
    }

    private RaidableChannelsSearchInputModule_ProvideSearchInputQueryTextUpdaterFactory(RaidableChannelsSearchInputModule raidableChannelsSearchInputModule, Provider<StateObserverRepository<String>> provider) {
        this.module = raidableChannelsSearchInputModule;
        this.searchInputQueryTextRepositoryProvider = provider;
    }
}
