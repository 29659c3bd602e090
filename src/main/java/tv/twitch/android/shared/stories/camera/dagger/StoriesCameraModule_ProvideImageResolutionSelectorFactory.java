package tv.twitch.android.shared.stories.camera.dagger;

import androidx.camera.core.resolutionselector.ResolutionSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesCameraModule_ProvideImageResolutionSelectorFactory implements Factory<ResolutionSelector> {
    /**
     * Supplies the ResolutionSelector that provideImageCaptureUseCase takes. A null return from
     * the module throws NullPointerException.
     */
    public static ResolutionSelector provideImageResolutionSelector(StoriesCameraModule storiesCameraModule) {
        return Preconditions.checkNotNullFromProvides(storiesCameraModule.provideImageResolutionSelector());
    }
}
