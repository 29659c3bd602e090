/*
 * Provides the IRL broadcast's scene state: three fragment-scoped repositories, one for the
 * current Scene and two Surface stores told apart only by their "backgroundSurface" and
 * "overlaySurface" names. Consumers see each repository as a DataUpdater for writing and a
 * DataProvider for reading, and both are the same object. It also binds SceneManager to
 * IrlSceneManager, so code that asks for the interface gets the IRL manager.
 */
package tv.twitch.android.feature.broadcast.irl.dagger

import android.view.Surface

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.FragmentScoped

import javax.inject.Named

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.broadcast.scene.IrlSceneManager
import tv.twitch.android.shared.broadcast.scene.Scene
import tv.twitch.android.shared.broadcast.scene.SceneManager

@Module
class IrlBroadcastScenesModule {

    /**
     * A single Scene repository per screen, which the updater and provider share.
     */
    @FragmentScoped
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

    /**
     * Without the name qualifiers, this repository and the overlay one would be two bindings of
     * the same type, and Dagger would reject the graph.
     */
    @FragmentScoped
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

    @FragmentScoped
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

    /**
     * This method adds no scope; whether injections share one manager depends on how
     * IrlSceneManager itself is bound.
     */
    @Provides
    fun provideSceneManager(irlSceneManager: IrlSceneManager): SceneManager {
        return irlSceneManager
    }
}
