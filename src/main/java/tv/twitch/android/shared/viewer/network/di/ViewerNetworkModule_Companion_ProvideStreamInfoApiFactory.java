package tv.twitch.android.shared.viewer.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.preferences.ViewerGrowthDebugSharedPreferences;
import tv.twitch.android.shared.viewer.growth.debug.DebugDiscoveryFeedApiImpl;
import tv.twitch.android.shared.viewer.network.discoveryfeed.DiscoveryFeedApiImpl;
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedApi;

/**
 * Picks the discovery feed API from the debug preferences and two lazy providers, so only the
 * chosen implementation need be built.
 */
public final class ViewerNetworkModule_Companion_ProvideStreamInfoApiFactory implements Factory<DiscoveryFeedApi> {
    public static DiscoveryFeedApi provideStreamInfoApi(ViewerGrowthDebugSharedPreferences viewerGrowthDebugSharedPreferences, Provider<DiscoveryFeedApiImpl> provider, Provider<DebugDiscoveryFeedApiImpl> provider2) {
        // A null from the module method fails here at provision time rather than at a later call.
        return Preconditions.checkNotNullFromProvides(ViewerNetworkModule.Companion.provideStreamInfoApi(viewerGrowthDebugSharedPreferences, provider, provider2));
    }
}
