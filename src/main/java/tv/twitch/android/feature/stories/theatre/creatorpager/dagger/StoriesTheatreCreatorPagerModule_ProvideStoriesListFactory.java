/*
 * Dagger factory that gets the list of CreatorBrief entries by handing the args Bundle to the
 * module. The Bundle comes from its own provider and is resolved on each get. The module result
 * must be non-null, or checkNotNullFromProvides throws a NullPointerException; an empty list still
 * passes that check.
 */
package tv.twitch.android.feature.stories.theatre.creatorpager.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief;

public final class StoriesTheatreCreatorPagerModule_ProvideStoriesListFactory implements Factory<List<CreatorBrief>> {
    private final StoriesTheatreCreatorPagerModule module;
    private final Provider<Bundle> argsProvider;

    public StoriesTheatreCreatorPagerModule_ProvideStoriesListFactory(StoriesTheatreCreatorPagerModule module, Provider<Bundle> argsProvider) {
        this.module = module;
        this.argsProvider = argsProvider;
    }

    @Override
    public List<CreatorBrief> get() {
        // The Bundle is resolved first on every call, then read by the module, so repeated gets
        // repeat both steps.
        return provideStoriesList(this.module, this.argsProvider.get());
    }

    public static StoriesTheatreCreatorPagerModule_ProvideStoriesListFactory create(StoriesTheatreCreatorPagerModule module, Provider<Bundle> argsProvider) {
        return new StoriesTheatreCreatorPagerModule_ProvideStoriesListFactory(module, argsProvider);
    }

    public static List<CreatorBrief> provideStoriesList(StoriesTheatreCreatorPagerModule instance, Bundle args) {
        return Preconditions.checkNotNullFromProvides(instance.provideStoriesList(args));
    }
}
