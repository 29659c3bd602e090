package tv.twitch.android.feature.stories.theatre.creatorpager.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Tracking medium string from args; as with content, null from the module throws.
 */
public final class StoriesTheatreCreatorPagerModule_ProvideTrackingMediumFactory implements Factory<String> {
    public static String provideTrackingMedium(StoriesTheatreCreatorPagerModule instance, Bundle args) {
        return Preconditions.checkNotNullFromProvides(instance.provideTrackingMedium(args));
    }
}
