package tv.twitch.android.feature.broadcast.irl.dagger

import android.view.Surface

import dagger.Module
import dagger.Provides

import javax.inject.Named

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.broadcast.scene.IrlSceneManager
import tv.twitch.android.shared.broadcast.scene.Scene
import tv.twitch.android.shared.broadcast.scene.SceneManager

/**
 * The background and overlay surfaces share the type StateObserverRepository<Surface>, so their
 * qualifiers alone keep the two bindings apart.
 */
@Module
class IrlBroadcastScenesModule {

    /**
     * A single Scene repository; the updater and provider share an instance only when it is
     * scoped.
     */
    @Provides
    fun provideSceneRepository(): StateObserverRepository<Scene> {
        return StateObserverRepository()
    }

    @Provides
    fun provideSceneUpdater(repository: StateObserverRepository<Scene>): DataUpdater<Scene> {
        return repository
    }

    @Provides
    fun provideSceneProvider(repository: StateObserverRepository<Scene>): DataProvider<Scene> {
        return repository
    }

    @Provides
    @Named
    fun provideSceneBackgroundSurfaceRepository(): StateObserverRepository<Surface> {
        return StateObserverRepository()
    }

    @Provides
    @Named
    fun provideSceneBackgroundSurfaceUpdater(@Named repository: StateObserverRepository<Surface>): DataUpdater<Surface> {
        return repository
    }

    @Provides
    @Named
    fun provideSceneBackgroundSurfaceProvider(@Named repository: StateObserverRepository<Surface>): DataProvider<Surface> {
        return repository
    }

    @Provides
    @Named
    fun provideSceneOverlaySurfaceRepository(): StateObserverRepository<Surface> {
        return StateObserverRepository()
    }

    @Provides
    @Named
    fun provideSceneOverlaySurfaceUpdater(@Named repository: StateObserverRepository<Surface>): DataUpdater<Surface> {
        return repository
    }

    @Provides
    @Named
    fun provideSceneOverlaySurfaceProvider(@Named repository: StateObserverRepository<Surface>): DataProvider<Surface> {
        return repository
    }

    /**
     * Any consumer of SceneManager on this screen receives the IRL implementation.
     */
    @Provides
    fun provideSceneManager(irlSceneManager: IrlSceneManager): SceneManager {
        return irlSceneManager
    }
}
