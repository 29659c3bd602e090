/*
 * Supplies Dagger with a DataProvider of StreamModel lists by passing a SharedEventDispatcher to
 * the module's provideSearchInputQueryResultProvider. get() asks its Provider for the dispatcher
 * on each call and forwards it, with the stored module, to the static helper. The helper passes
 * the module's result through Preconditions.checkNotNullFromProvides. The matching updater factory
 * takes the same dispatcher type, so lists pushed through the updater reach this provider only
 * when both are given one dispatcher instance.
 */
package tv.twitch.android.shared.raidable.channels.search.input;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.models.streams.StreamModel;

public final class RaidableChannelsSearchInputModule_ProvideSearchInputQueryResultProviderFactory implements Factory<DataProvider<List<StreamModel>>> {
    private final RaidableChannelsSearchInputModule module;
    /**
     * Asked on every get(); the factory keeps no dispatcher of its own.
     */
    private final Provider<SharedEventDispatcher<List<StreamModel>>> searchResultsRepositoryProvider;

    /**
     * The only way to build the factory, since the constructor is private.
     */
    public static RaidableChannelsSearchInputModule_ProvideSearchInputQueryResultProviderFactory create(RaidableChannelsSearchInputModule raidableChannelsSearchInputModule, Provider<SharedEventDispatcher<List<StreamModel>>> provider) {
        return new RaidableChannelsSearchInputModule_ProvideSearchInputQueryResultProviderFactory(raidableChannelsSearchInputModule, provider);
    }

    public static DataProvider<List<StreamModel>> provideSearchInputQueryResultProvider(RaidableChannelsSearchInputModule raidableChannelsSearchInputModule, SharedEventDispatcher<List<StreamModel>> sharedEventDispatcher) {
        // Throws if the module returns null rather than returning the null to the caller.
        return Preconditions.checkNotNullFromProvides(raidableChannelsSearchInputModule.provideSearchInputQueryResultProvider(sharedEventDispatcher));
    }

    @Override
    public DataProvider<List<StreamModel>> get() {
        // Builds a new provider on each call and caches nothing.
        return provideSearchInputQueryResultProvider(this.module, this.searchResultsRepositoryProvider.get());
    }

    private RaidableChannelsSearchInputModule_ProvideSearchInputQueryResultProviderFactory(RaidableChannelsSearchInputModule raidableChannelsSearchInputModule, Provider<SharedEventDispatcher<List<StreamModel>>> provider) {
        this.module = raidableChannelsSearchInputModule;
        this.searchResultsRepositoryProvider = provider;
    }
}
