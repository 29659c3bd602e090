/*
 * Builds the DataUpdater<ChannelModel> binding. get takes a StateObserverRepository<ChannelModel>
 * from its provider and passes it to the module's provideChannelModelUpdater. create stores the
 * module and the provider once, and nothing is resolved until get runs, which may then be called
 * many times.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.channel.ChannelModel;

public final class ChannelModelModule_ProvideChannelModelUpdaterFactory implements Factory<DataUpdater<ChannelModel>> {
    private final ChannelModelModule module;
    private final Provider<StateObserverRepository<ChannelModel>> repositoryProvider;

    public ChannelModelModule_ProvideChannelModelUpdaterFactory(ChannelModelModule module, Provider<StateObserverRepository<ChannelModel>> repositoryProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public DataUpdater<ChannelModel> get() {
        // The repository is fetched from its provider on every call. Whether separate calls share
        // one repository therefore depends on how that binding is scoped.
        return provideChannelModelUpdater(module, repositoryProvider.get());
    }

    public static ChannelModelModule_ProvideChannelModelUpdaterFactory create(ChannelModelModule module, Provider<StateObserverRepository<ChannelModel>> repositoryProvider) {
        return new ChannelModelModule_ProvideChannelModelUpdaterFactory(module, repositoryProvider);
    }

    public static DataUpdater<ChannelModel> provideChannelModelUpdater(ChannelModelModule instance, StateObserverRepository<ChannelModel> repository) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // missing updater fails at injection rather than at first use.
        return Preconditions.checkNotNullFromProvides(instance.provideChannelModelUpdater(repository));
    }
}
