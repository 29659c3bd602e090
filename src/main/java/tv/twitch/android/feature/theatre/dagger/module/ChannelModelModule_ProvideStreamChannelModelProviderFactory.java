/*
 * Builds the DataProvider<ChannelModel> that the module names for the stream. get resolves a
 * StateObserverRepository<ChannelModel> and gives it to provideStreamChannelModelProvider. create
 * stores the module and the provider, and the repository is only requested when get runs.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.channel.ChannelModel;

public final class ChannelModelModule_ProvideStreamChannelModelProviderFactory implements Factory<DataProvider<ChannelModel>> {
    private final ChannelModelModule module;
    /**
     * The repository is obtained through a Provider, so it is resolved on each get call rather
     * than at construction.
     */
    private final Provider<StateObserverRepository<ChannelModel>> repositoryProvider;

    public ChannelModelModule_ProvideStreamChannelModelProviderFactory(ChannelModelModule module, Provider<StateObserverRepository<ChannelModel>> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DataProvider<ChannelModel> get() {
        // The provider is resolved first, then passed in as an argument. The result is whatever
        // the module builds around that repository.
        return provideStreamChannelModelProvider(module, repositoryProvider.get());
    }

    public static ChannelModelModule_ProvideStreamChannelModelProviderFactory create(ChannelModelModule module, Provider<StateObserverRepository<ChannelModel>> repositoryProvider) {
        return new ChannelModelModule_ProvideStreamChannelModelProviderFactory(module, repositoryProvider);
    }

    public static DataProvider<ChannelModel> provideStreamChannelModelProvider(ChannelModelModule instance, StateObserverRepository<ChannelModel> repository) {
        // checkNotNullFromProvides rejects a null result with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideStreamChannelModelProvider(repository));
    }
}
