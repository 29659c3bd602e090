package tv.twitch.android.feature.stories.theatre.creatorpager.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief;

/**
 * Reads the brief list out of the args Bundle; the module must return a list, even an empty one,
 * since null throws.
 */
public final class StoriesTheatreCreatorPagerModule_ProvideStoriesListFactory implements Factory<List<CreatorBrief>> {
    public static List<CreatorBrief> provideStoriesList(StoriesTheatreCreatorPagerModule instance, Bundle args) {
        return Preconditions.checkNotNullFromProvides(instance.provideStoriesList(args));
    }
}
