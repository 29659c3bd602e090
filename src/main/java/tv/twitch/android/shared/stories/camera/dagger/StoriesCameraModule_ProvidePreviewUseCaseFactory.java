/*
 * Supplies the camera Preview use case by delegating to StoriesCameraModule. get calls the static
 * provide method, which asks the module and throws NullPointerException if the module returns
 * null.
 */
package tv.twitch.android.shared.stories.camera.dagger;

import androidx.camera.core.Preview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesCameraModule_ProvidePreviewUseCaseFactory implements Factory<Preview> {
    private final StoriesCameraModule module;

    public StoriesCameraModule_ProvidePreviewUseCaseFactory(StoriesCameraModule module) {
        this.module = module;
    }

    /**
     * No caching: every call reaches the module's providePreviewUseCase again.
     */
    @Override
    public Preview get() {
        return providePreviewUseCase(this.module);
    }

    public static StoriesCameraModule_ProvidePreviewUseCaseFactory create(StoriesCameraModule module) {
        return new StoriesCameraModule_ProvidePreviewUseCaseFactory(module);
    }

    public static Preview providePreviewUseCase(StoriesCameraModule storiesCameraModule) {
        return Preconditions.checkNotNullFromProvides(storiesCameraModule.providePreviewUseCase());
    }
}
