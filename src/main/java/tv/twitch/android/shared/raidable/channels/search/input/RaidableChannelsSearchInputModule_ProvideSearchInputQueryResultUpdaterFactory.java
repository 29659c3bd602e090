/*
 * Supplies Dagger with a DataUpdater of StreamModel lists by passing a SharedEventDispatcher to
 * the module's provideSearchInputQueryResultUpdater. get() asks its Provider for the dispatcher on
 * each call and forwards it, with the stored module, to the static helper, which rejects a null
 * result through Preconditions.checkNotNullFromProvides. Lists written through the result reach
 * the query result provider only when both factories are handed the same dispatcher.
 */
package tv.twitch.android.shared.raidable.channels.search.input;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.models.streams.StreamModel;

public final class RaidableChannelsSearchInputModule_ProvideSearchInputQueryResultUpdaterFactory implements Factory<DataUpdater<List<StreamModel>>> {
    private final RaidableChannelsSearchInputModule module;
    /**
     * Asked on every get(); the factory keeps no dispatcher of its own.
     */
    private final Provider<SharedEventDispatcher<List<StreamModel>>> searchResultsRepositoryProvider;

    /**
     * The only way to build the factory, since the constructor is private.
     */
    public static RaidableChannelsSearchInputModule_ProvideSearchInputQueryResultUpdaterFactory create(RaidableChannelsSearchInputModule raidableChannelsSearchInputModule, Provider<SharedEventDispatcher<List<StreamModel>>> provider) {
        return new RaidableChannelsSearchInputModule_ProvideSearchInputQueryResultUpdaterFactory(raidableChannelsSearchInputModule, provider);
    }

    public static DataUpdater<List<StreamModel>> provideSearchInputQueryResultUpdater(RaidableChannelsSearchInputModule raidableChannelsSearchInputModule, SharedEventDispatcher<List<StreamModel>> sharedEventDispatcher) {
        // Throws if the module returns null instead of returning the null to the caller.
        return Preconditions.checkNotNullFromProvides(raidableChannelsSearchInputModule.provideSearchInputQueryResultUpdater(sharedEventDispatcher));
    }

    @Override
    public DataUpdater<List<StreamModel>> get() {
        // Builds a new updater on each call and caches nothing.
        return provideSearchInputQueryResultUpdater(this.module, this.searchResultsRepositoryProvider.get());
    }

    private RaidableChannelsSearchInputModule_ProvideSearchInputQueryResultUpdaterFactory(RaidableChannelsSearchInputModule raidableChannelsSearchInputModule, Provider<SharedEventDispatcher<List<StreamModel>>> provider) {
        this.module = raidableChannelsSearchInputModule;
        this.searchResultsRepositoryProvider = provider;
    }
}
