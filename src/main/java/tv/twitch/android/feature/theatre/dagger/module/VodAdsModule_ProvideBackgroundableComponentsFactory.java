package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.provider.background.audio.BackgroundableComponents;

/**
 * Factory for the BackgroundableComponents that the VOD ads module supplies.
 */
public final class VodAdsModule_ProvideBackgroundableComponentsFactory implements Factory<BackgroundableComponents> {
    public static BackgroundableComponents provideBackgroundableComponents(VodAdsModule vodAdsModule) {
        // Built only from the module instance, with no other inputs; a null result throws at
        // injection.
        return Preconditions.checkNotNullFromProvides(vodAdsModule.provideBackgroundableComponents());
    }
}
