/*
 * Supplies the ImageCapture use case for dependency injection, built by StoriesCameraModule from a
 * ResolutionSelector. get first pulls a selector from the injected provider, then passes it to the
 * static provide method. That method calls the module and throws NullPointerException if the
 * module returns null.
 */
package tv.twitch.android.shared.stories.camera.dagger;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.resolutionselector.ResolutionSelector;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesCameraModule_ProvideImageCaptureUseCaseFactory implements Factory<ImageCapture> {
    private final StoriesCameraModule module;
    private final Provider<ResolutionSelector> resolutionSelectorProvider;

    public StoriesCameraModule_ProvideImageCaptureUseCaseFactory(StoriesCameraModule module, Provider<ResolutionSelector> resolutionSelectorProvider) {
        this.module = module;
        this.resolutionSelectorProvider = resolutionSelectorProvider;
    }

    /**
     * The selector provider is asked on every call, so the module receives whatever that provider
     * yields each time; nothing is cached here.
     */
    @Override
    public ImageCapture get() {
        return provideImageCaptureUseCase(this.module, this.resolutionSelectorProvider.get());
    }

    public static StoriesCameraModule_ProvideImageCaptureUseCaseFactory create(StoriesCameraModule module, Provider<ResolutionSelector> resolutionSelectorProvider) {
        return new StoriesCameraModule_ProvideImageCaptureUseCaseFactory(module, resolutionSelectorProvider);
    }

    /**
     * Takes the selector directly, so a caller can build the use case without going through a
     * provider.
     */
    public static ImageCapture provideImageCaptureUseCase(StoriesCameraModule storiesCameraModule, ResolutionSelector resolutionSelector) {
        return Preconditions.checkNotNullFromProvides(storiesCameraModule.provideImageCaptureUseCase(resolutionSelector));
    }
}
