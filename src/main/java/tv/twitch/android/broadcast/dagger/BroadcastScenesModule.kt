/*
 * Binds the game scene manager as the SceneManager and sets up two service-scoped Surface
 * repositories, one named "backgroundSurface" and one named "overlaySurface". Each repository is
 * exposed under its own name as a DataUpdater and a DataProvider. The code that sets a surface and
 * the code that reads it therefore share one instance per service.
 */
package tv.twitch.android.broadcast.dagger

import android.view.Surface
import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.ServiceScoped
import javax.inject.Named
import tv.twitch.android.broadcast.gamebroadcast.scene.GameBroadcastSceneManager
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.broadcast.scene.SceneManager

@Module
class BroadcastScenesModule {

    @Provides
    fun provideSceneManager(broadcastSceneManager: GameBroadcastSceneManager): SceneManager {
        return broadcastSceneManager
    }

    /**
     * The qualifier is required because both repositories have the same type,
     * StateObserverRepository<Surface>. Without it Dagger could not tell the background surface
     * from the overlay surface, and the two would not get separate instances.
     */
    @ServiceScoped
    @Provides
    @Named("backgroundSurface")
    fun provideSceneBackgroundSurfaceRepository(): StateObserverRepository<Surface> {
        return StateObserverRepository()
    }

    @Provides
    @Named("backgroundSurface")
    fun provideSceneBackgroundSurfaceUpdater(@Named("backgroundSurface") repository: StateObserverRepository<Surface>): DataUpdater<Surface> {
        return repository
    }

    @Provides
    @Named("backgroundSurface")
    fun provideSceneBackgroundSurfaceProvider(@Named("backgroundSurface") repository: StateObserverRepository<Surface>): DataProvider<Surface> {
        return repository
    }

    /**
     * Same pattern as the background repository, and the matching "overlaySurface" name must
     * appear on every provider, updater and injection site that should share this instance.
     */
    @ServiceScoped
    @Provides
    @Named("overlaySurface")
    fun provideSceneOverlaySurfaceRepository(): StateObserverRepository<Surface> {
        return StateObserverRepository()
    }

    @Provides
    @Named("overlaySurface")
    fun provideSceneOverlaySurfaceUpdater(@Named("overlaySurface") repository: StateObserverRepository<Surface>): DataUpdater<Surface> {
        return repository
    }

    @Provides
    @Named("overlaySurface")
    fun provideSceneOverlaySurfaceProvider(@Named("overlaySurface") repository: StateObserverRepository<Surface>): DataProvider<Surface> {
        return repository
    }
}
