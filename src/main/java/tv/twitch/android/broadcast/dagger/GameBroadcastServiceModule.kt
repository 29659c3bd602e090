/*
 * Wires the game broadcast service: the themed context, the broadcast pipeline interfaces, and the
 * state that its parts share. GameBroadcastCoordinator satisfies four interfaces: the updater, the
 * event consumer, the state consumer and the named base presenter. ScreenCaptureParamsCoordinator
 * satisfies both capture-parameter interfaces. Service-scoped StateObserverRepository instances
 * hold the session id, the media projection, the preview creation status and the preview lifecycle
 * request. Each is exposed as a DataUpdater and a DataProvider, so writers and readers in the
 * service share one value. System services such as the window and media projection managers are
 * looked up from the injected Context.
 */
package tv.twitch.android.broadcast.dagger

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.view.WindowManager
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.ServiceScoped
import javax.inject.Named
import tv.twitch.android.broadcast.gamebroadcast.GameBroadcastService
import tv.twitch.android.broadcast.gamebroadcast.OnGameBroadcastExitedListener
import tv.twitch.android.broadcast.gamebroadcast.broadcastsolution.GameBroadcastingSolution
import tv.twitch.android.broadcast.gamebroadcast.broadcastsolution.IvsGameBroadcasting
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastCoordinator
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastEventConsumer
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastStateConsumer
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastUpdater
import tv.twitch.android.broadcast.gamebroadcast.observables.GameMinuteBroadcastTrackingProvider
import tv.twitch.android.broadcast.gamebroadcast.observables.ScreenCaptureParamsConsumer
import tv.twitch.android.broadcast.gamebroadcast.observables.ScreenCaptureParamsCoordinator
import tv.twitch.android.broadcast.gamebroadcast.observables.ScreenCaptureParamsUpdater
import tv.twitch.android.broadcast.gamebroadcast.preview.PreviewLifecycleRequest
import tv.twitch.android.core.activities.WindowInsetsHolder
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.activities.backpress.EmptyBackPressManager
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.EmptyDataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus
import tv.twitch.android.shared.broadcast.ivs.sdk.scenes.SelectedCamera
import tv.twitch.android.shared.broadcast.tracking.MinuteBroadcastTrackingModel
import tv.twitch.android.shared.ui.elements.util.KeyboardStateProviderImpl
import tv.twitch.android.util.KeyboardStateProvider

@Module
class GameBroadcastServiceModule {
    @Provides
    fun provideContextWrapper(service: GameBroadcastService): ContextWrapper {
        // Wraps the service in the app theme, so views inflated from this context resolve themed
        // attributes even though no activity supplies a theme.
        return ContextThemeWrapper(service, R.style.Theme_Twitch).apply {
            val configuration = Configuration().apply {
                // Forces night mode whatever the system setting is, so resources resolve to their
                // night variants.
                uiMode = Configuration.UI_MODE_NIGHT_YES
            }
            // Must run before the wrapper's resources are first used, because AppCompat's
            // ContextThemeWrapper throws IllegalStateException if an override is applied
            // afterwards. Doing it inside apply, before the wrapper is returned, meets that rule.
            applyOverrideConfiguration(configuration)
        }
    }

    @Provides
    fun provideWindowInsetsHolder(): WindowInsetsHolder = WindowInsetsHolder()

    @Provides
    fun provideKeyboardStateProvider(keyboardUtil: KeyboardStateProviderImpl): KeyboardStateProvider = keyboardUtil

    /**
     * The service itself receives the exit callback.
     */
    @Provides
    fun provideOnGameBroadcastExitedListener(service: GameBroadcastService): OnGameBroadcastExitedListener = service

    @Provides
    fun provideGameBroadcastingSolution(ivsGameBroadcasting: IvsGameBroadcasting): GameBroadcastingSolution {
        return ivsGameBroadcasting
    }

    @Provides
    fun provideGameBroadcastEventProducer(coordinator: GameBroadcastCoordinator): GameBroadcastUpdater {
        return coordinator
    }

    @Provides
    fun provideGameBroadcastEventConsumer(coordinator: GameBroadcastCoordinator): GameBroadcastEventConsumer {
        return coordinator
    }

    @Provides
    fun provideGameBroadcastStateConsumer(coordinator: GameBroadcastCoordinator): GameBroadcastStateConsumer {
        return coordinator
    }

    @ServiceScoped
    @Provides
    @Named("broadcast_session_id")
    fun provideBroadcastSessionIdRepository(): StateObserverRepository<String> {
        return StateObserverRepository()
    }

    @Provides
    @Named("broadcast_session_id")
    fun provideBroadcastSessionIdProvider(@Named("broadcast_session_id") repository: StateObserverRepository<String>): DataProvider<String> {
        return repository
    }

    @Provides
    @Named("broadcast_session_id")
    fun provideBroadcastSessionIdUpdater(@Named("broadcast_session_id") repository: StateObserverRepository<String>): DataUpdater<String> {
        return repository
    }

    @Provides
    @Named("base_presenter")
    fun provideBasePresenter(coordinator: GameBroadcastCoordinator): BasePresenter {
        return coordinator
    }

    @Provides
    fun provideNotificationManager(context: Context): NotificationManagerCompat = NotificationManagerCompat.from(context)

    @Provides
    fun provideWindowManager(context: Context): WindowManager {
        // The cast fails at injection with an exception if the lookup returns null instead of a
        // WindowManager.
        return context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    /**
     * One projection holder per service, so a MediaProjection written through the updater below is
     * the one read through the provider.
     */
    @ServiceScoped
    @Provides
    fun provideMediaProjectionRepository(): StateObserverRepository<MediaProjection> {
        return StateObserverRepository()
    }

    @Provides
    fun provideMediaProjectionUpdater(repository: StateObserverRepository<MediaProjection>): DataUpdater<MediaProjection> {
        return repository
    }

    @Provides
    fun provideMediaProjectionProvider(repository: StateObserverRepository<MediaProjection>): DataProvider<MediaProjection> {
        return repository
    }

    @Provides
    fun provideMediaProjectionManager(context: Context): MediaProjectionManager {
        // checkNotNull turns a missing system service into an IllegalStateException with this
        // message, at injection time rather than at first use.
        return checkNotNull(ContextCompat.getSystemService(context, MediaProjectionManager::class.java)) { "Can't obtain MediaProjectionManager" }
    }

    @Provides
    fun provideScreenCaptureParamsConsumer(coordinator: ScreenCaptureParamsCoordinator): ScreenCaptureParamsConsumer {
        return coordinator
    }

    @Provides
    fun provideScreenCaptureParamsUpdater(coordinator: ScreenCaptureParamsCoordinator): ScreenCaptureParamsUpdater {
        return coordinator
    }

    @Provides
    fun provideBackPressManager(backPressManager: EmptyBackPressManager): BackPressManager {
        return backPressManager
    }

    @Provides
    fun provideGameMinuteBroadcastTrackingProvider(trackingProvider: GameMinuteBroadcastTrackingProvider): DataProvider<MinuteBroadcastTrackingModel> {
        return trackingProvider
    }

    /**
     * Service scoped so that preview creation status written by one class is read by the others
     * through the provider below.
     */
    @ServiceScoped
    @Provides
    fun providePreviewCreationStatusRepository(): StateObserverRepository<PreviewCreationStatus> {
        return StateObserverRepository()
    }

    @Provides
    fun providePreviewCreationStatusUpdater(repository: StateObserverRepository<PreviewCreationStatus>): DataUpdater<PreviewCreationStatus> {
        return repository
    }

    @Provides
    fun providePreviewCreationStatusProvider(repository: StateObserverRepository<PreviewCreationStatus>): DataProvider<PreviewCreationStatus> {
        return repository
    }

    /**
     * Unlike the other state types in this module, SelectedCamera writes go to an EmptyDataUpdater
     * rather than a repository, and no provider for them is bound here.
     */
    @Provides
    fun provideSelectedCameraUpdater(): DataUpdater<SelectedCamera> {
        return EmptyDataUpdater()
    }

    /**
     * One holder per service, so a lifecycle request set through the updater is the value the
     * provider below carries.
     */
    @ServiceScoped
    @Provides
    fun providePreviewLifecycleRequestRepository(): StateObserverRepository<PreviewLifecycleRequest> {
        return StateObserverRepository()
    }

    @Provides
    fun providePreviewLifecycleRequestUpdater(repository: StateObserverRepository<PreviewLifecycleRequest>): DataUpdater<PreviewLifecycleRequest> {
        return repository
    }

    @Provides
    fun providePreviewLifecycleRequestProvider(repository: StateObserverRepository<PreviewLifecycleRequest>): DataProvider<PreviewLifecycleRequest> {
        return repository
    }
}
