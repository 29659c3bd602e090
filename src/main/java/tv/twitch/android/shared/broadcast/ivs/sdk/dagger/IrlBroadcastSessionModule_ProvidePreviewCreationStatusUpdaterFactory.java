/*
 * Supplies a DataUpdater of PreviewCreationStatus to Dagger, built by IrlBroadcastSessionModule
 * from a StateObserverRepository of the same type, alongside the factory that provides that status
 * for reading. Each get fetches a repository from the injected Provider and hands it with the
 * module to the static providePreviewCreationStatusUpdater. That method lets
 * Preconditions.checkNotNullFromProvides reject a null module result. The static method can also
 * be called directly with an existing repository, bypassing the Provider. The constructor and
 * create only store the dependencies, and nothing is resolved until get.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus;

public final class IrlBroadcastSessionModule_ProvidePreviewCreationStatusUpdaterFactory implements Factory<DataUpdater<PreviewCreationStatus>> {
    private final IrlBroadcastSessionModule module;
    private final Provider<StateObserverRepository<PreviewCreationStatus>> stateObserverRepositoryProvider;

    public IrlBroadcastSessionModule_ProvidePreviewCreationStatusUpdaterFactory(IrlBroadcastSessionModule module, Provider<StateObserverRepository<PreviewCreationStatus>> stateObserverRepositoryProvider) {
        this.module = module;
        this.stateObserverRepositoryProvider = stateObserverRepositoryProvider;
    }

    @Override
    public DataUpdater<PreviewCreationStatus> get() {
        return providePreviewCreationStatusUpdater(this.module, this.stateObserverRepositoryProvider.get());
    }

    public static IrlBroadcastSessionModule_ProvidePreviewCreationStatusUpdaterFactory create(IrlBroadcastSessionModule module, Provider<StateObserverRepository<PreviewCreationStatus>> stateObserverRepositoryProvider) {
        return new IrlBroadcastSessionModule_ProvidePreviewCreationStatusUpdaterFactory(module, stateObserverRepositoryProvider);
    }

    public static DataUpdater<PreviewCreationStatus> providePreviewCreationStatusUpdater(IrlBroadcastSessionModule module, StateObserverRepository<PreviewCreationStatus> stateObserverRepository) {
        return Preconditions.checkNotNullFromProvides(module.providePreviewCreationStatusUpdater(stateObserverRepository));
    }
}
