/*
 * Supplies a Bundle for the main video list by resolving the MainVideoListForChannelFragment and
 * passing it to the module's provideBundle. The result passes through checkNotNullFromProvides, so
 * a null Bundle stops injection with NullPointerException.
 */
package tv.twitch.android.feature.profile.dagger;

import android.os.Bundle;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.feature.profile.MainVideoListForChannelFragment;

public final class MainVideoListModule_ProvideBundleFactory implements Factory<Bundle> {
    private final MainVideoListModule module;
    /**
     * Holds the fragment as a Provider so it is looked up only when get() runs.
     */
    private final Provider<MainVideoListForChannelFragment> mainVideoListForChannelFragmentProvider;

    public MainVideoListModule_ProvideBundleFactory(MainVideoListModule module, Provider<MainVideoListForChannelFragment> mainVideoListForChannelFragmentProvider) {
        this.module = module;
        this.mainVideoListForChannelFragmentProvider = mainVideoListForChannelFragmentProvider;
    }

    @Override
    public Bundle get() {
        return provideBundle(this.module, this.mainVideoListForChannelFragmentProvider.get());
    }

    public static MainVideoListModule_ProvideBundleFactory create(MainVideoListModule module, Provider<MainVideoListForChannelFragment> mainVideoListForChannelFragmentProvider) {
        return new MainVideoListModule_ProvideBundleFactory(module, mainVideoListForChannelFragmentProvider);
    }

    /**
     * Static path for callers that already have the fragment; the module decides which Bundle it
     * returns.
     */
    public static Bundle provideBundle(MainVideoListModule mainVideoListModule, MainVideoListForChannelFragment mainVideoListForChannelFragment) {
        return Preconditions.checkNotNullFromProvides(mainVideoListModule.provideBundle(mainVideoListForChannelFragment));
    }
}
