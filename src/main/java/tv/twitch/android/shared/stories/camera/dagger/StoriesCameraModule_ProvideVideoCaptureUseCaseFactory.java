package tv.twitch.android.shared.stories.camera.dagger;

import androidx.camera.video.Recorder;
import androidx.camera.video.VideoCapture;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesCameraModule_ProvideVideoCaptureUseCaseFactory implements Factory<VideoCapture<Recorder>> {
    /**
     * Passes the given Recorder to the module's provideVideoCaptureUseCase. If the module returns
     * null, NullPointerException is thrown.
     */
    public static VideoCapture<Recorder> provideVideoCaptureUseCase(StoriesCameraModule storiesCameraModule, Recorder recorder) {
        return Preconditions.checkNotNullFromProvides(storiesCameraModule.provideVideoCaptureUseCase(recorder));
    }
}
