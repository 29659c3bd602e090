/*
 * Supplies the repository holding the current CameraMode, delegating to StoriesCameraModule. get
 * forwards to the static provide method, which calls the module and rejects a null result with
 * NullPointerException. create and the constructor do the same thing, so either can build a
 * factory.
 */
package tv.twitch.android.shared.stories.camera.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.stories.camera.controls.cameramodeselector.CameraMode;

public final class StoriesCameraModule_ProvideCaptureModeRepositoryFactory implements Factory<StateObserverRepository<CameraMode>> {
    private final StoriesCameraModule module;

    public StoriesCameraModule_ProvideCaptureModeRepositoryFactory(StoriesCameraModule module) {
        this.module = module;
    }

    /**
     * Nothing is stored between calls, so each get asks the module again for its repository.
     */
    @Override
    public StateObserverRepository<CameraMode> get() {
        return provideCaptureModeRepository(this.module);
    }

    public static StoriesCameraModule_ProvideCaptureModeRepositoryFactory create(StoriesCameraModule module) {
        return new StoriesCameraModule_ProvideCaptureModeRepositoryFactory(module);
    }

    public static StateObserverRepository<CameraMode> provideCaptureModeRepository(StoriesCameraModule storiesCameraModule) {
        return Preconditions.checkNotNullFromProvides(storiesCameraModule.provideCaptureModeRepository());
    }
}
