package tv.twitch.android.feature.stories.theatre.creatorpager.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.stories.theatre.StoriesTheatreFragment;

/**
 * Supplies the argument Bundle from the fragment; a null result from the module throws rather than
 * being injected.
 */
public final class StoriesTheatreCreatorPagerModule_ProvideArgsFactory implements Factory<Bundle> {
    public static Bundle provideArgs(StoriesTheatreCreatorPagerModule instance, StoriesTheatreFragment fragment) {
        return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
    }
}
