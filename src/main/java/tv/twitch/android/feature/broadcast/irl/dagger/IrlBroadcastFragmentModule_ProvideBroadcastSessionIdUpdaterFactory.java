/*
 * Supplies the write-side DataUpdater for the broadcast session id String, which the module builds
 * around a StateObserverRepository. Each get() resolves the repository provider and passes it to
 * the module. The module's result is null-checked and returned. Writes made through the updater
 * reach readers only if the session id DataProvider was built from the same repository instance.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class IrlBroadcastFragmentModule_ProvideBroadcastSessionIdUpdaterFactory implements Factory<DataUpdater<String>> {
    private final IrlBroadcastFragmentModule module;
    /**
     * Read on every get(), so the repository behind each updater is whatever this Provider yields
     * at that call.
     */
    private final Provider<StateObserverRepository<String>> stateObserverRepositoryProvider;

    public IrlBroadcastFragmentModule_ProvideBroadcastSessionIdUpdaterFactory(IrlBroadcastFragmentModule module, Provider<StateObserverRepository<String>> stateObserverRepositoryProvider) {
        this.module = module;
        this.stateObserverRepositoryProvider = stateObserverRepositoryProvider;
    }

    @Override
    public DataUpdater<String> get() {
        return provideBroadcastSessionIdUpdater(this.module, this.stateObserverRepositoryProvider.get());
    }

    public static IrlBroadcastFragmentModule_ProvideBroadcastSessionIdUpdaterFactory create(IrlBroadcastFragmentModule module, Provider<StateObserverRepository<String>> stateObserverRepositoryProvider) {
        return new IrlBroadcastFragmentModule_ProvideBroadcastSessionIdUpdaterFactory(module, stateObserverRepositoryProvider);
    }

    public static DataUpdater<String> provideBroadcastSessionIdUpdater(IrlBroadcastFragmentModule module, StateObserverRepository<String> stateObserverRepository) {
        DataUpdater<String> provideBroadcastSessionIdUpdater = module.provideBroadcastSessionIdUpdater(stateObserverRepository);
        // Dagger throws a NullPointerException here if the module produced no updater.
        Preconditions.checkNotNullFromProvides(provideBroadcastSessionIdUpdater);
        return provideBroadcastSessionIdUpdater;
    }
}
