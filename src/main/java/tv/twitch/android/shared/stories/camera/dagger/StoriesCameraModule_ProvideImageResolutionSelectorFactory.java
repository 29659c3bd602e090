/*
 * Supplies the ResolutionSelector used for image capture by delegating to StoriesCameraModule. get
 * calls the static provide method, which asks the module and throws NullPointerException if it
 * returns null. This factory is what the ImageCapture factory's selector provider can be backed
 * by.
 */
package tv.twitch.android.shared.stories.camera.dagger;

import androidx.camera.core.resolutionselector.ResolutionSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesCameraModule_ProvideImageResolutionSelectorFactory implements Factory<ResolutionSelector> {
    private final StoriesCameraModule module;

    public StoriesCameraModule_ProvideImageResolutionSelectorFactory(StoriesCameraModule module) {
        this.module = module;
    }

    /**
     * Every call goes back to the module; no selector is kept here.
     */
    @Override
    public ResolutionSelector get() {
        return provideImageResolutionSelector(this.module);
    }

    public static StoriesCameraModule_ProvideImageResolutionSelectorFactory create(StoriesCameraModule module) {
        return new StoriesCameraModule_ProvideImageResolutionSelectorFactory(module);
    }

    public static ResolutionSelector provideImageResolutionSelector(StoriesCameraModule storiesCameraModule) {
        return Preconditions.checkNotNullFromProvides(storiesCameraModule.provideImageResolutionSelector());
    }
}
