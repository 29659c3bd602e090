/*
 * Supplies a DataProvider of PreviewCreationStatus to Dagger by asking IrlBroadcastSessionModule
 * to build one over a StateObserverRepository of the same status type. On each call, get pulls a
 * repository from the injected Provider and passes it with the module to the static
 * providePreviewCreationStatusProvider. That method rejects a null result from the module through
 * Preconditions.checkNotNullFromProvides. This class keeps no instance, so whether repeated calls
 * share one repository depends on the Provider it was given. The constructor and create only store
 * the two dependencies, and nothing is resolved until get.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus;

public final class IrlBroadcastSessionModule_ProvidePreviewCreationStatusProviderFactory implements Factory<DataProvider<PreviewCreationStatus>> {
    private final IrlBroadcastSessionModule module;
    private final Provider<StateObserverRepository<PreviewCreationStatus>> stateObserverRepositoryProvider;

    public IrlBroadcastSessionModule_ProvidePreviewCreationStatusProviderFactory(IrlBroadcastSessionModule module, Provider<StateObserverRepository<PreviewCreationStatus>> stateObserverRepositoryProvider) {
        this.module = module;
        this.stateObserverRepositoryProvider = stateObserverRepositoryProvider;
    }

    @Override
    public DataProvider<PreviewCreationStatus> get() {
        return providePreviewCreationStatusProvider(this.module, this.stateObserverRepositoryProvider.get());
    }

    public static IrlBroadcastSessionModule_ProvidePreviewCreationStatusProviderFactory create(IrlBroadcastSessionModule module, Provider<StateObserverRepository<PreviewCreationStatus>> stateObserverRepositoryProvider) {
        return new IrlBroadcastSessionModule_ProvidePreviewCreationStatusProviderFactory(module, stateObserverRepositoryProvider);
    }

    public static DataProvider<PreviewCreationStatus> providePreviewCreationStatusProvider(IrlBroadcastSessionModule module, StateObserverRepository<PreviewCreationStatus> stateObserverRepository) {
        return Preconditions.checkNotNullFromProvides(module.providePreviewCreationStatusProvider(stateObserverRepository));
    }
}
