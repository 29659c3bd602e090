/*
 * Dagger factory that extracts a tracking content String from the args Bundle through the module.
 * Each get re-resolves the Bundle provider and calls the module again. A null String is rejected
 * with a NullPointerException, while an empty String is returned as is.
 */
package tv.twitch.android.feature.stories.theatre.creatorpager.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesTheatreCreatorPagerModule_ProvideTrackingContentFactory implements Factory<String> {
    private final StoriesTheatreCreatorPagerModule module;
    private final Provider<Bundle> argsProvider;

    public StoriesTheatreCreatorPagerModule_ProvideTrackingContentFactory(StoriesTheatreCreatorPagerModule module, Provider<Bundle> argsProvider) {
        this.module = module;
        this.argsProvider = argsProvider;
    }

    @Override
    public String get() {
        // Delegates to the static method so that the instance path and the direct path share one
        // null check.
        return provideTrackingContent(this.module, this.argsProvider.get());
    }

    public static StoriesTheatreCreatorPagerModule_ProvideTrackingContentFactory create(StoriesTheatreCreatorPagerModule module, Provider<Bundle> argsProvider) {
        return new StoriesTheatreCreatorPagerModule_ProvideTrackingContentFactory(module, argsProvider);
    }

    public static String provideTrackingContent(StoriesTheatreCreatorPagerModule instance, Bundle args) {
        return Preconditions.checkNotNullFromProvides(instance.provideTrackingContent(args));
    }
}
