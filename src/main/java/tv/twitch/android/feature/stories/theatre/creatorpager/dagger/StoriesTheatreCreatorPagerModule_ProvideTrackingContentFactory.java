package tv.twitch.android.feature.stories.theatre.creatorpager.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Tracking content string from args; null is rejected, so the module must give a default when it
 * is absent.
 */
public final class StoriesTheatreCreatorPagerModule_ProvideTrackingContentFactory implements Factory<String> {
    public static String provideTrackingContent(StoriesTheatreCreatorPagerModule instance, Bundle args) {
        return Preconditions.checkNotNullFromProvides(instance.provideTrackingContent(args));
    }
}
