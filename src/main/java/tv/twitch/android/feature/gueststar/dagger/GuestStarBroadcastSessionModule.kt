/*
 * Binds fragment-level broadcast session state: one preview creation status repository shared
 * through reader and writer interfaces, and the concrete stage session wrapper behind its
 * interface.
 */
package tv.twitch.android.feature.gueststar.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus
import tv.twitch.android.shared.broadcast.ivs.sdk.stage.IStageSessionRxWrapper
import tv.twitch.android.shared.broadcast.ivs.sdk.stage.StageSessionRxWrapper

@Module
class GuestStarBroadcastSessionModule {
    @Provides
    @FragmentScoped
    fun providePreviewCreationStatusRepository(): StateObserverRepository<PreviewCreationStatus> = StateObserverRepository()

    @Provides
    fun providePreviewCreationStatusProvider(repository: StateObserverRepository<PreviewCreationStatus>): DataProvider<PreviewCreationStatus> = repository

    @Provides
    fun providePreviewCreationStatusUpdater(repository: StateObserverRepository<PreviewCreationStatus>): DataUpdater<PreviewCreationStatus> = repository

    /** The stage session that the guest's broadcast joins. */
    @Provides
    fun provideStageSessionRxWrapper(stageSessionRxWrapper: StageSessionRxWrapper): IStageSessionRxWrapper =
        stageSessionRxWrapper
}
