package tv.twitch.android.shared.stories.camera.dagger;

import androidx.camera.core.Preview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesCameraModule_ProvidePreviewUseCaseFactory implements Factory<Preview> {
    /**
     * Returns the module's Preview use case. A null result throws rather than being injected.
     */
    public static Preview providePreviewUseCase(StoriesCameraModule storiesCameraModule) {
        return Preconditions.checkNotNullFromProvides(storiesCameraModule.providePreviewUseCase());
    }
}
