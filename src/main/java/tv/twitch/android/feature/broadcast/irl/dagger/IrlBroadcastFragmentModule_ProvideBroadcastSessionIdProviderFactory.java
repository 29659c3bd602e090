/*
 * Supplies a read-side DataProvider of the broadcast session id String, built by the module around
 * a StateObserverRepository of String. A matching updater factory wraps a repository of the same
 * type. The reader and the writer see the same state only if their repository providers yield the
 * same instance. This factory does not enforce that, because it resolves the repository afresh on
 * every get().
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class IrlBroadcastFragmentModule_ProvideBroadcastSessionIdProviderFactory implements Factory<DataProvider<String>> {
    private final IrlBroadcastFragmentModule module;
    /**
     * Resolved on each get(). If this Provider returns a new repository each time, each
     * DataProvider reads its own separate state.
     */
    private final Provider<StateObserverRepository<String>> stateObserverRepositoryProvider;

    public IrlBroadcastFragmentModule_ProvideBroadcastSessionIdProviderFactory(IrlBroadcastFragmentModule module, Provider<StateObserverRepository<String>> stateObserverRepositoryProvider) {
        this.module = module;
        this.stateObserverRepositoryProvider = stateObserverRepositoryProvider;
    }

    @Override
    public DataProvider<String> get() {
        return provideBroadcastSessionIdProvider(this.module, this.stateObserverRepositoryProvider.get());
    }

    public static IrlBroadcastFragmentModule_ProvideBroadcastSessionIdProviderFactory create(IrlBroadcastFragmentModule module, Provider<StateObserverRepository<String>> stateObserverRepositoryProvider) {
        return new IrlBroadcastFragmentModule_ProvideBroadcastSessionIdProviderFactory(module, stateObserverRepositoryProvider);
    }

    public static DataProvider<String> provideBroadcastSessionIdProvider(IrlBroadcastFragmentModule module, StateObserverRepository<String> stateObserverRepository) {
        DataProvider<String> provideBroadcastSessionIdProvider = module.provideBroadcastSessionIdProvider(stateObserverRepository);
        // A null DataProvider from the module results in a NullPointerException here.
        Preconditions.checkNotNullFromProvides(provideBroadcastSessionIdProvider);
        return provideBroadcastSessionIdProvider;
    }
}
