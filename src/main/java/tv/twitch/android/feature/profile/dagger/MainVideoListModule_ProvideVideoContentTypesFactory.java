/*
 * Supplies the List of VideoContentType chosen by the module, with no inputs. get() and the static
 * method both call provideVideoContentTypes and apply the non-null check.
 */
package tv.twitch.android.feature.profile.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import tv.twitch.android.shared.videos.list.VideoContentType;

public final class MainVideoListModule_ProvideVideoContentTypesFactory implements Factory<List<VideoContentType>> {
    private final MainVideoListModule module;

    public MainVideoListModule_ProvideVideoContentTypesFactory(MainVideoListModule module) {
        this.module = module;
    }

    @Override
    public List<VideoContentType> get() {
        return provideVideoContentTypes(this.module);
    }

    public static MainVideoListModule_ProvideVideoContentTypesFactory create(MainVideoListModule module) {
        return new MainVideoListModule_ProvideVideoContentTypesFactory(module);
    }

    public static List<VideoContentType> provideVideoContentTypes(MainVideoListModule mainVideoListModule) {
        // Only the List reference is checked, so an empty list or null elements inside it pass
        // through unchanged.
        return Preconditions.checkNotNullFromProvides(mainVideoListModule.provideVideoContentTypes());
    }
}
