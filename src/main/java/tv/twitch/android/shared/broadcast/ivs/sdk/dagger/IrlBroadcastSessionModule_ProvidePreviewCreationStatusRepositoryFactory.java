package tv.twitch.android.shared.broadcast.ivs.sdk.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus;

public final class IrlBroadcastSessionModule_ProvidePreviewCreationStatusRepositoryFactory implements Factory<StateObserverRepository<PreviewCreationStatus>> {
    /**
     * Provides the backing state repository. Both the provider and the updater factories take this
     * repository as their input. A null result fails immediately.
     */
    public static StateObserverRepository<PreviewCreationStatus> providePreviewCreationStatusRepository(IrlBroadcastSessionModule module) {
        return Preconditions.checkNotNullFromProvides(module.providePreviewCreationStatusRepository());
    }
}
