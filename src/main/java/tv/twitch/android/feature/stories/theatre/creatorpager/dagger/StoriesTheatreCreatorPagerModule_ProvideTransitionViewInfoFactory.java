/*
 * Dagger factory that asks the module for an Optional holding StoriesTheatreTransitionViewInfo,
 * derived from the args Bundle. Each get resolves the Bundle again, and nothing is cached in this
 * class.
 */
package tv.twitch.android.feature.stories.theatre.creatorpager.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.stories.theatre.StoriesTheatreTransitionViewInfo;
import tv.twitch.android.util.Optional;

public final class StoriesTheatreCreatorPagerModule_ProvideTransitionViewInfoFactory implements Factory<Optional<StoriesTheatreTransitionViewInfo>> {
    private final StoriesTheatreCreatorPagerModule module;
    private final Provider<Bundle> argsProvider;

    public StoriesTheatreCreatorPagerModule_ProvideTransitionViewInfoFactory(StoriesTheatreCreatorPagerModule module, Provider<Bundle> argsProvider) {
        this.module = module;
        this.argsProvider = argsProvider;
    }

    @Override
    public Optional<StoriesTheatreTransitionViewInfo> get() {
        // Resolves the Bundle on this call, then defers to the static method.
        return provideTransitionViewInfo(this.module, this.argsProvider.get());
    }

    public static StoriesTheatreCreatorPagerModule_ProvideTransitionViewInfoFactory create(StoriesTheatreCreatorPagerModule module, Provider<Bundle> argsProvider) {
        return new StoriesTheatreCreatorPagerModule_ProvideTransitionViewInfoFactory(module, argsProvider);
    }

    public static Optional<StoriesTheatreTransitionViewInfo> provideTransitionViewInfo(StoriesTheatreCreatorPagerModule instance, Bundle args) {
        // The null check covers the Optional object itself, not what it holds, so the module must
        // return a wrapper object rather than null.
        return Preconditions.checkNotNullFromProvides(instance.provideTransitionViewInfo(args));
    }
}
