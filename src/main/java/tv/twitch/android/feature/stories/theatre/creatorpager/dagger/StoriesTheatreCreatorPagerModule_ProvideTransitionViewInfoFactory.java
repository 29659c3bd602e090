package tv.twitch.android.feature.stories.theatre.creatorpager.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.stories.theatre.StoriesTheatreTransitionViewInfo;
import tv.twitch.android.util.Optional;

/**
 * An absent transition is expressed as an empty Optional; only the Optional itself must be
 * non-null.
 */
public final class StoriesTheatreCreatorPagerModule_ProvideTransitionViewInfoFactory implements Factory<Optional<StoriesTheatreTransitionViewInfo>> {
    public static Optional<StoriesTheatreTransitionViewInfo> provideTransitionViewInfo(StoriesTheatreCreatorPagerModule instance, Bundle args) {
        return Preconditions.checkNotNullFromProvides(instance.provideTransitionViewInfo(args));
    }
}
