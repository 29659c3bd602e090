package tv.twitch.android.shared.stories.camera.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.stories.camera.controls.cameramodeselector.CameraMode;

public final class StoriesCameraModule_ProvideCaptureModeRepositoryFactory implements Factory<StateObserverRepository<CameraMode>> {
    /**
     * Returns the module's repository of the current CameraMode. A null result fails here with
     * NullPointerException instead of reaching injected code.
     */
    public static StateObserverRepository<CameraMode> provideCaptureModeRepository(StoriesCameraModule storiesCameraModule) {
        return Preconditions.checkNotNullFromProvides(storiesCameraModule.provideCaptureModeRepository());
    }
}
