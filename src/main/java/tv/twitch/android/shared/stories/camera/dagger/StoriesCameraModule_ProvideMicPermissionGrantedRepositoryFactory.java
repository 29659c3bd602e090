package tv.twitch.android.shared.stories.camera.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

public final class StoriesCameraModule_ProvideMicPermissionGrantedRepositoryFactory implements Factory<StateObserverRepository<Boolean>> {
    /**
     * Follows the same pattern as the camera permission provider, for the microphone flag. A null
     * repository is rejected with NullPointerException.
     */
    public static StateObserverRepository<Boolean> provideMicPermissionGrantedRepository(StoriesCameraModule storiesCameraModule) {
        return Preconditions.checkNotNullFromProvides(storiesCameraModule.provideMicPermissionGrantedRepository());
    }
}
