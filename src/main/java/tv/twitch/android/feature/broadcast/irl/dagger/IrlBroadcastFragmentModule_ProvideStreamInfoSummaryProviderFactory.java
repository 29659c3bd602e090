/*
 * Supplies a read-side DataProvider of StreamInfoSummary, built by the module around a
 * StateObserverRepository of StreamInfoSummary. The repository comes from a separate factory. The
 * fragment's injected DataUpdater of StreamInfoSummary writes summaries that show up here only if
 * it is built on the same repository instance. This factory does not ensure that, because it
 * resolves the repository provider on every get().
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.stream.info.StreamInfoSummary;

public final class IrlBroadcastFragmentModule_ProvideStreamInfoSummaryProviderFactory implements Factory<DataProvider<StreamInfoSummary>> {
    private final IrlBroadcastFragmentModule module;
    /**
     * Queried on each get(). If this Provider yields a new repository each time, every reader
     * holds its own unrelated summary state.
     */
    private final Provider<StateObserverRepository<StreamInfoSummary>> stateObserverRepositoryProvider;

    public IrlBroadcastFragmentModule_ProvideStreamInfoSummaryProviderFactory(IrlBroadcastFragmentModule module, Provider<StateObserverRepository<StreamInfoSummary>> stateObserverRepositoryProvider) {
        this.module = module;
        this.stateObserverRepositoryProvider = stateObserverRepositoryProvider;
    }

    @Override
    public DataProvider<StreamInfoSummary> get() {
        return provideStreamInfoSummaryProvider(this.module, this.stateObserverRepositoryProvider.get());
    }

    public static IrlBroadcastFragmentModule_ProvideStreamInfoSummaryProviderFactory create(IrlBroadcastFragmentModule module, Provider<StateObserverRepository<StreamInfoSummary>> stateObserverRepositoryProvider) {
        return new IrlBroadcastFragmentModule_ProvideStreamInfoSummaryProviderFactory(module, stateObserverRepositoryProvider);
    }

    public static DataProvider<StreamInfoSummary> provideStreamInfoSummaryProvider(IrlBroadcastFragmentModule module, StateObserverRepository<StreamInfoSummary> stateObserverRepository) {
        DataProvider<StreamInfoSummary> provideStreamInfoSummaryProvider = module.provideStreamInfoSummaryProvider(stateObserverRepository);
        // A null DataProvider from the module throws a NullPointerException here.
        Preconditions.checkNotNullFromProvides(provideStreamInfoSummaryProvider);
        return provideStreamInfoSummaryProvider;
    }
}
