/*
 * Supplies the microphone-permission-granted state repository, delegating to StoriesCameraModule.
 * get forwards to the static provide method, which calls the module and throws
 * NullPointerException on a null result. It has the same shape as the camera permission factory
 * but reaches a different module method.
 */
package tv.twitch.android.shared.stories.camera.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

public final class StoriesCameraModule_ProvideMicPermissionGrantedRepositoryFactory implements Factory<StateObserverRepository<Boolean>> {
    private final StoriesCameraModule module;

    public StoriesCameraModule_ProvideMicPermissionGrantedRepositoryFactory(StoriesCameraModule module) {
        this.module = module;
    }

    /**
     * Holds no instance between calls, so each get asks the module afresh.
     */
    @Override
    public StateObserverRepository<Boolean> get() {
        return provideMicPermissionGrantedRepository(this.module);
    }

    public static StoriesCameraModule_ProvideMicPermissionGrantedRepositoryFactory create(StoriesCameraModule module) {
        return new StoriesCameraModule_ProvideMicPermissionGrantedRepositoryFactory(module);
    }

    public static StateObserverRepository<Boolean> provideMicPermissionGrantedRepository(StoriesCameraModule storiesCameraModule) {
        return Preconditions.checkNotNullFromProvides(storiesCameraModule.provideMicPermissionGrantedRepository());
    }
}
