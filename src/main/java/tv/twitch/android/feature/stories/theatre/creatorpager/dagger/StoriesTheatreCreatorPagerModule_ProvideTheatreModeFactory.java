package tv.twitch.android.feature.stories.theatre.creatorpager.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode;

/**
 * Reads the theatre mode from the args Bundle; a missing mode must not come back as null, or
 * provision throws.
 */
public final class StoriesTheatreCreatorPagerModule_ProvideTheatreModeFactory implements Factory<StoriesTheatreMode> {
    public static StoriesTheatreMode provideTheatreMode(StoriesTheatreCreatorPagerModule instance, Bundle args) {
        return Preconditions.checkNotNullFromProvides(instance.provideTheatreMode(args));
    }
}
