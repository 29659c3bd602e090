/*
 * Supplies Dagger with the String StateObserverRepository that holds the search query text, by
 * calling the module's provideSearchInputQueryTextRepository with no inputs. The query text
 * provider and updater factories take this repository as their input, so it is the state both of
 * them share.
 */
package tv.twitch.android.shared.raidable.channels.search.input;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

public final class RaidableChannelsSearchInputModule_ProvideSearchInputQueryTextRepositoryFactory implements Factory<StateObserverRepository<String>> {
    private final RaidableChannelsSearchInputModule module;

    public static RaidableChannelsSearchInputModule_ProvideSearchInputQueryTextRepositoryFactory create(RaidableChannelsSearchInputModule raidableChannelsSearchInputModule) {
        return new RaidableChannelsSearchInputModule_ProvideSearchInputQueryTextRepositoryFactory(raidableChannelsSearchInputModule);
    }

    public static StateObserverRepository<String> provideSearchInputQueryTextRepository(RaidableChannelsSearchInputModule raidableChannelsSearchInputModule) {
        // Throws if the module returns null, so a null repository never reaches the text provider
        // or updater factories.
        return Preconditions.checkNotNullFromProvides(raidableChannelsSearchInputModule.provideSearchInputQueryTextRepository());
    }

    @Override
    public StateObserverRepository<String> get() {
        // Calls the module on every get() and caches nothing, so any single shared instance has to
        // come from how the binding is scoped.
        return provideSearchInputQueryTextRepository(this.module);
    }

    private RaidableChannelsSearchInputModule_ProvideSearchInputQueryTextRepositoryFactory(RaidableChannelsSearchInputModule raidableChannelsSearchInputModule) {
        this.module = raidableChannelsSearchInputModule;
    }
}
