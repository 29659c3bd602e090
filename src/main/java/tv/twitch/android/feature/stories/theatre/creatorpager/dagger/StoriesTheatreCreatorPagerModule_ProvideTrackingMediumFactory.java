/*
 * Dagger factory that extracts a tracking medium String from the args Bundle through the module.
 * The Bundle is resolved on every get, and no value is cached. A null return from the module
 * throws a NullPointerException via checkNotNullFromProvides.
 */
package tv.twitch.android.feature.stories.theatre.creatorpager.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesTheatreCreatorPagerModule_ProvideTrackingMediumFactory implements Factory<String> {
    private final StoriesTheatreCreatorPagerModule module;
    private final Provider<Bundle> argsProvider;

    public StoriesTheatreCreatorPagerModule_ProvideTrackingMediumFactory(StoriesTheatreCreatorPagerModule module, Provider<Bundle> argsProvider) {
        this.module = module;
        this.argsProvider = argsProvider;
    }

    @Override
    public String get() {
        // The provider call happens before the module call, so a failure while building the Bundle
        // surfaces here first.
        return provideTrackingMedium(this.module, this.argsProvider.get());
    }

    public static StoriesTheatreCreatorPagerModule_ProvideTrackingMediumFactory create(StoriesTheatreCreatorPagerModule module, Provider<Bundle> argsProvider) {
        return new StoriesTheatreCreatorPagerModule_ProvideTrackingMediumFactory(module, argsProvider);
    }

    public static String provideTrackingMedium(StoriesTheatreCreatorPagerModule instance, Bundle args) {
        return Preconditions.checkNotNullFromProvides(instance.provideTrackingMedium(args));
    }
}
