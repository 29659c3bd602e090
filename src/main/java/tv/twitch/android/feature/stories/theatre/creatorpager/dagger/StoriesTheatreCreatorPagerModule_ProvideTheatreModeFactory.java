/*
 * Dagger factory that reads a StoriesTheatreMode out of the args Bundle through the module. The
 * Bundle provider is resolved on every get and nothing is kept between calls. A null mode from the
 * module is rejected with a NullPointerException by checkNotNullFromProvides.
 */
package tv.twitch.android.feature.stories.theatre.creatorpager.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.creator.briefs.theatre.data.model.StoriesTheatreMode;

public final class StoriesTheatreCreatorPagerModule_ProvideTheatreModeFactory implements Factory<StoriesTheatreMode> {
    private final StoriesTheatreCreatorPagerModule module;
    private final Provider<Bundle> argsProvider;

    public StoriesTheatreCreatorPagerModule_ProvideTheatreModeFactory(StoriesTheatreCreatorPagerModule module, Provider<Bundle> argsProvider) {
        this.module = module;
        this.argsProvider = argsProvider;
    }

    @Override
    public StoriesTheatreMode get() {
        // The Bundle is fetched fresh here and handed to the static method, which holds the null
        // check.
        return provideTheatreMode(this.module, this.argsProvider.get());
    }

    public static StoriesTheatreCreatorPagerModule_ProvideTheatreModeFactory create(StoriesTheatreCreatorPagerModule module, Provider<Bundle> argsProvider) {
        return new StoriesTheatreCreatorPagerModule_ProvideTheatreModeFactory(module, argsProvider);
    }

    public static StoriesTheatreMode provideTheatreMode(StoriesTheatreCreatorPagerModule instance, Bundle args) {
        return Preconditions.checkNotNullFromProvides(instance.provideTheatreMode(args));
    }
}
