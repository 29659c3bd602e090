package tv.twitch.android.shared.broadcast.ivs.sdk.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus;

public final class IrlBroadcastSessionModule_ProvidePreviewCreationStatusUpdaterFactory implements Factory<DataUpdater<PreviewCreationStatus>> {
    /**
     * Exposes the same StateObserverRepository as a DataUpdater, so writes made through it reach
     * readers of the provider. A null result is rejected.
     */
    public static DataUpdater<PreviewCreationStatus> providePreviewCreationStatusUpdater(IrlBroadcastSessionModule module, StateObserverRepository<PreviewCreationStatus> stateObserverRepository) {
        return Preconditions.checkNotNullFromProvides(module.providePreviewCreationStatusUpdater(stateObserverRepository));
    }
}
