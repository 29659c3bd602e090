/*
 * Builds the DataUpdater<ChannelModel> that the module names for the stream. get resolves the
 * StateObserverRepository<ChannelModel> and passes it to provideStreamChannelModelUpdater. create
 * stores the module and the provider, and get can then be called any number of times.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.channel.ChannelModel;

public final class ChannelModelModule_ProvideStreamChannelModelUpdaterFactory implements Factory<DataUpdater<ChannelModel>> {
    private final ChannelModelModule module;
    /**
     * The repository is resolved lazily through this Provider, once per get call.
     */
    private final Provider<StateObserverRepository<ChannelModel>> repositoryProvider;

    public ChannelModelModule_ProvideStreamChannelModelUpdaterFactory(ChannelModelModule module, Provider<StateObserverRepository<ChannelModel>> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DataUpdater<ChannelModel> get() {
        // Whether this updater writes to the same repository instance that a stream provider reads
        // depends on how the injector scopes the repository binding.
        return provideStreamChannelModelUpdater(module, repositoryProvider.get());
    }

    public static ChannelModelModule_ProvideStreamChannelModelUpdaterFactory create(ChannelModelModule module, Provider<StateObserverRepository<ChannelModel>> repositoryProvider) {
        return new ChannelModelModule_ProvideStreamChannelModelUpdaterFactory(module, repositoryProvider);
    }

    public static DataUpdater<ChannelModel> provideStreamChannelModelUpdater(ChannelModelModule instance, StateObserverRepository<ChannelModel> repository) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideStreamChannelModelUpdater(repository));
    }
}
