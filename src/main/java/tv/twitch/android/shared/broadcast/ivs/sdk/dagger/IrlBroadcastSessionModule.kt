/*
 * Keeps one preview-creation status repository per fragment scope. That same instance is handed
 * out both as a DataProvider and as a DataUpdater, so code that pushes status changes and code
 * that observes them share one state.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.dagger

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus

@Module
class IrlBroadcastSessionModule {

    /**
     * One repository per screen, shared by the provider and the updater.
     */
    @FragmentScoped
    @Provides
    fun providePreviewCreationStatusRepository(): StateObserverRepository<PreviewCreationStatus> = StateObserverRepository()

    /**
     * This provider is unscoped, but it returns the fragment-scoped repository, so every provider
     * and updater within one fragment is the same object.
     */
    @Provides
    fun providePreviewCreationStatusProvider(
        repository: StateObserverRepository<PreviewCreationStatus>
    ): DataProvider<PreviewCreationStatus> = repository

    @Provides
    fun providePreviewCreationStatusUpdater(
        repository: StateObserverRepository<PreviewCreationStatus>
    ): DataUpdater<PreviewCreationStatus> = repository
}
