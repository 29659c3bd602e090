package tv.twitch.android.feature.gueststar.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus

@Module
class GuestStarBroadcastSessionModule {
    /**
     * One repository instance backs both the read-only provider and the writable updater, keeping
     * preview status writes and observations on the same state.
     */
    @Provides
    fun providePreviewCreationStatusRepository(): StateObserverRepository<PreviewCreationStatus> = StateObserverRepository()

    @Provides
    fun providePreviewCreationStatusProvider(repository: StateObserverRepository<PreviewCreationStatus>): DataProvider<PreviewCreationStatus> = repository

    @Provides
    fun providePreviewCreationStatusUpdater(repository: StateObserverRepository<PreviewCreationStatus>): DataUpdater<PreviewCreationStatus> = repository
}
