package tv.twitch.android.feature.creator.stories.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the tracking location string from the module.
 */
public final class CreatorStoriesFragmentModule_ProvideTrackingLocationFactory implements Factory<String> {
    public static String provideTrackingLocation(CreatorStoriesFragmentModule creatorStoriesFragmentModule) {
        // A null return from the module is rejected here, so consumers can rely on a non-null
        // string.
        return Preconditions.checkNotNullFromProvides(creatorStoriesFragmentModule.provideTrackingLocation());
    }
}
