/*
 * Supplies the camera-permission-granted state repository for dependency injection by delegating
 * to StoriesCameraModule. get calls the static provide method, which asks the module each time and
 * throws NullPointerException if the module returns null. The static form lets callers reach the
 * module's method without building a factory.
 */
package tv.twitch.android.shared.stories.camera.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

public final class StoriesCameraModule_ProvideCameraPermissionGrantedRepositoryFactory implements Factory<StateObserverRepository<Boolean>> {
    private final StoriesCameraModule module;

    public StoriesCameraModule_ProvideCameraPermissionGrantedRepositoryFactory(StoriesCameraModule module) {
        this.module = module;
    }

    /**
     * Holds no cached instance: every call goes back to the module.
     */
    @Override
    public StateObserverRepository<Boolean> get() {
        return provideCameraPermissionGrantedRepository(this.module);
    }

    public static StoriesCameraModule_ProvideCameraPermissionGrantedRepositoryFactory create(StoriesCameraModule module) {
        return new StoriesCameraModule_ProvideCameraPermissionGrantedRepositoryFactory(module);
    }

    public static StateObserverRepository<Boolean> provideCameraPermissionGrantedRepository(StoriesCameraModule storiesCameraModule) {
        return Preconditions.checkNotNullFromProvides(storiesCameraModule.provideCameraPermissionGrantedRepository());
    }
}
