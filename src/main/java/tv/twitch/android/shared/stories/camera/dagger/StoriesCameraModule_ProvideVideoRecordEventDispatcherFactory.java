/*
 * Supplies the shared dispatcher for VideoRecordEvent values by delegating to StoriesCameraModule.
 * get calls the static provide method, which asks the module and throws NullPointerException if
 * the module returns null. Whether callers share one dispatcher depends on what the module
 * returns.
 */
package tv.twitch.android.shared.stories.camera.dagger;

import androidx.camera.video.VideoRecordEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;

public final class StoriesCameraModule_ProvideVideoRecordEventDispatcherFactory implements Factory<SharedEventDispatcher<VideoRecordEvent>> {
    private final StoriesCameraModule module;

    public StoriesCameraModule_ProvideVideoRecordEventDispatcherFactory(StoriesCameraModule module) {
        this.module = module;
    }

    /**
     * No dispatcher is stored here; each call goes back to the module.
     */
    @Override
    public SharedEventDispatcher<VideoRecordEvent> get() {
        return provideVideoRecordEventDispatcher(this.module);
    }

    public static StoriesCameraModule_ProvideVideoRecordEventDispatcherFactory create(StoriesCameraModule module) {
        return new StoriesCameraModule_ProvideVideoRecordEventDispatcherFactory(module);
    }

    public static SharedEventDispatcher<VideoRecordEvent> provideVideoRecordEventDispatcher(StoriesCameraModule storiesCameraModule) {
        return Preconditions.checkNotNullFromProvides(storiesCameraModule.provideVideoRecordEventDispatcher());
    }
}
