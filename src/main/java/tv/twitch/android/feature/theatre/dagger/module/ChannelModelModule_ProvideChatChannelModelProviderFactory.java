/*
 * Builds the DataProvider<ChannelModel> that the module names for chat. get resolves a
 * StateObserverRepository<ChannelModel> and hands it to provideChatChannelModelProvider. create
 * only captures the module and the repository provider, so nothing is built until get runs.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.channel.ChannelModel;

public final class ChannelModelModule_ProvideChatChannelModelProviderFactory implements Factory<DataProvider<ChannelModel>> {
    private final ChannelModelModule module;
    /**
     * This holds a Provider rather than a repository, so the repository is obtained lazily, once
     * per get call.
     */
    private final Provider<StateObserverRepository<ChannelModel>> repositoryProvider;

    public ChannelModelModule_ProvideChatChannelModelProviderFactory(ChannelModelModule module, Provider<StateObserverRepository<ChannelModel>> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DataProvider<ChannelModel> get() {
        // Which repository instance is supplied depends on the injector's wiring and scoping of
        // the StateObserverRepository binding.
        return provideChatChannelModelProvider(module, repositoryProvider.get());
    }

    public static ChannelModelModule_ProvideChatChannelModelProviderFactory create(ChannelModelModule module, Provider<StateObserverRepository<ChannelModel>> repositoryProvider) {
        return new ChannelModelModule_ProvideChatChannelModelProviderFactory(module, repositoryProvider);
    }

    public static DataProvider<ChannelModel> provideChatChannelModelProvider(ChannelModelModule instance, StateObserverRepository<ChannelModel> repository) {
        // A null return from the module is turned into a NullPointerException here instead of
        // being injected.
        return Preconditions.checkNotNullFromProvides(instance.provideChatChannelModelProvider(repository));
    }
}
