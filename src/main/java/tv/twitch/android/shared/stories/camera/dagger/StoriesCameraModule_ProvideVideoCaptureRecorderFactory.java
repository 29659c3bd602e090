/*
 * Supplies the video Recorder by delegating to StoriesCameraModule. get calls the static provide
 * method, which asks the module and throws NullPointerException on a null result. The VideoCapture
 * factory takes its Recorder from a provider of this type.
 */
package tv.twitch.android.shared.stories.camera.dagger;

import androidx.camera.video.Recorder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesCameraModule_ProvideVideoCaptureRecorderFactory implements Factory<Recorder> {
    private final StoriesCameraModule module;

    public StoriesCameraModule_ProvideVideoCaptureRecorderFactory(StoriesCameraModule module) {
        this.module = module;
    }

    /**
     * Each call goes back to the module; this factory stores no Recorder.
     */
    @Override
    public Recorder get() {
        return provideVideoCaptureRecorder(this.module);
    }

    public static StoriesCameraModule_ProvideVideoCaptureRecorderFactory create(StoriesCameraModule module) {
        return new StoriesCameraModule_ProvideVideoCaptureRecorderFactory(module);
    }

    public static Recorder provideVideoCaptureRecorder(StoriesCameraModule storiesCameraModule) {
        return Preconditions.checkNotNullFromProvides(storiesCameraModule.provideVideoCaptureRecorder());
    }
}
