/*
 * Supplies the VideoCapture use case wrapping a Recorder, delegating to StoriesCameraModule. get
 * first takes a Recorder from the injected provider, then passes it to the static provide method.
 * That method calls the module and throws NullPointerException if it returns null.
 */
package tv.twitch.android.shared.stories.camera.dagger;

import androidx.camera.video.Recorder;
import androidx.camera.video.VideoCapture;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesCameraModule_ProvideVideoCaptureUseCaseFactory implements Factory<VideoCapture<Recorder>> {
    private final StoriesCameraModule module;
    private final Provider<Recorder> recorderProvider;

    public StoriesCameraModule_ProvideVideoCaptureUseCaseFactory(StoriesCameraModule module, Provider<Recorder> recorderProvider) {
        this.module = module;
        this.recorderProvider = recorderProvider;
    }

    /**
     * The recorder provider is asked on every call before the module is, and nothing is cached
     * here.
     */
    @Override
    public VideoCapture<Recorder> get() {
        return provideVideoCaptureUseCase(this.module, this.recorderProvider.get());
    }

    public static StoriesCameraModule_ProvideVideoCaptureUseCaseFactory create(StoriesCameraModule module, Provider<Recorder> recorderProvider) {
        return new StoriesCameraModule_ProvideVideoCaptureUseCaseFactory(module, recorderProvider);
    }

    /**
     * Accepts the Recorder directly, so callers can supply one without a provider.
     */
    public static VideoCapture<Recorder> provideVideoCaptureUseCase(StoriesCameraModule storiesCameraModule, Recorder recorder) {
        return Preconditions.checkNotNullFromProvides(storiesCameraModule.provideVideoCaptureUseCase(recorder));
    }
}
