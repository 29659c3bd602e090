/*
 * Provides the list of VideoContentType values from CategoryFragmentModule.provideContentTypes,
 * which takes no inputs, so the module is the only state kept.
 */
package tv.twitch.android.feature.category.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import tv.twitch.android.shared.videos.list.VideoContentType;

public final class CategoryFragmentModule_ProvideContentTypesFactory implements Factory<List<VideoContentType>> {
    private final CategoryFragmentModule module;

    public CategoryFragmentModule_ProvideContentTypesFactory(CategoryFragmentModule module) {
        this.module = module;
    }

    @Override
    public List<VideoContentType> get() {
        // Each get call asks the module again; nothing is cached in this factory.
        return provideContentTypes(this.module);
    }

    public static CategoryFragmentModule_ProvideContentTypesFactory create(CategoryFragmentModule module) {
        return new CategoryFragmentModule_ProvideContentTypesFactory(module);
    }

    public static List<VideoContentType> provideContentTypes(CategoryFragmentModule categoryFragmentModule) {
        // A null list triggers a NullPointerException; an empty list passes the check unchanged.
        return Preconditions.checkNotNullFromProvides(categoryFragmentModule.provideContentTypes());
    }
}
