package tv.twitch.android.shared.stories.camera.dagger;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.resolutionselector.ResolutionSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesCameraModule_ProvideImageCaptureUseCaseFactory implements Factory<ImageCapture> {
    /**
     * The ResolutionSelector comes from the caller and is handed to the module to build the
     * ImageCapture use case. A null result throws.
     */
    public static ImageCapture provideImageCaptureUseCase(StoriesCameraModule storiesCameraModule, ResolutionSelector resolutionSelector) {
        return Preconditions.checkNotNullFromProvides(storiesCameraModule.provideImageCaptureUseCase(resolutionSelector));
    }
}
