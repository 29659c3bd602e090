/*
 * Supplies the DiscoveryFeedApi binding for Dagger by delegating to
 * ViewerNetworkModule.Companion.provideStreamInfoApi. The debug preferences are resolved when
 * get() runs. The two implementation providers are handed over unresolved, so the module method
 * decides which implementation, if either, gets built. Each create() call builds a new factory,
 * and the static provide method lets callers skip the factory instance.
 */
package tv.twitch.android.shared.viewer.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.preferences.ViewerGrowthDebugSharedPreferences;
import tv.twitch.android.shared.viewer.growth.debug.DebugDiscoveryFeedApiImpl;
import tv.twitch.android.shared.viewer.network.discoveryfeed.DiscoveryFeedApiImpl;
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedApi;

public final class ViewerNetworkModule_Companion_ProvideStreamInfoApiFactory implements Factory<DiscoveryFeedApi> {
    private final Provider<ViewerGrowthDebugSharedPreferences> viewerGrowthDebugSharedPreferencesProvider;
    private final Provider<DiscoveryFeedApiImpl> providerProvider;
    private final Provider<DebugDiscoveryFeedApiImpl> provider2Provider;

    public ViewerNetworkModule_Companion_ProvideStreamInfoApiFactory(Provider<ViewerGrowthDebugSharedPreferences> viewerGrowthDebugSharedPreferencesProvider, Provider<DiscoveryFeedApiImpl> providerProvider, Provider<DebugDiscoveryFeedApiImpl> provider2Provider) {
        this.viewerGrowthDebugSharedPreferencesProvider = viewerGrowthDebugSharedPreferencesProvider;
        this.providerProvider = providerProvider;
        this.provider2Provider = provider2Provider;
    }

    @Override
    public DiscoveryFeedApi get() {
        // Only the preferences provider is called here; calling the other two would build both
        // implementations on every request.
        return provideStreamInfoApi(this.viewerGrowthDebugSharedPreferencesProvider.get(), this.providerProvider, this.provider2Provider);
    }

    public static ViewerNetworkModule_Companion_ProvideStreamInfoApiFactory create(Provider<ViewerGrowthDebugSharedPreferences> viewerGrowthDebugSharedPreferencesProvider, Provider<DiscoveryFeedApiImpl> providerProvider, Provider<DebugDiscoveryFeedApiImpl> provider2Provider) {
        return new ViewerNetworkModule_Companion_ProvideStreamInfoApiFactory(viewerGrowthDebugSharedPreferencesProvider, providerProvider, provider2Provider);
    }

    public static DiscoveryFeedApi provideStreamInfoApi(ViewerGrowthDebugSharedPreferences viewerGrowthDebugSharedPreferences, Provider<DiscoveryFeedApiImpl> provider, Provider<DebugDiscoveryFeedApiImpl> provider2) {
        // checkNotNullFromProvides throws if the module method returns null, so callers never
        // receive a null DiscoveryFeedApi.
        return Preconditions.checkNotNullFromProvides(ViewerNetworkModule.Companion.provideStreamInfoApi(viewerGrowthDebugSharedPreferences, provider, provider2));
    }
}
