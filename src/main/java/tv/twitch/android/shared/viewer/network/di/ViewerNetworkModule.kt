/*
 * Dagger module that binds the viewer feed network interfaces. The feed API binding picks the
 * debug or the network implementation from ViewerGrowthDebugSharedPreferences, and the
 * interactions binding passes its injected implementation straight through.
 */
package tv.twitch.android.shared.viewer.network.di

import dagger.Module
import dagger.Provides
import javax.inject.Provider
import tv.twitch.android.shared.preferences.ViewerGrowthDebugSharedPreferences
import tv.twitch.android.shared.viewer.growth.debug.DebugDiscoveryFeedApiImpl
import tv.twitch.android.shared.viewer.network.discoveryfeed.DiscoveryFeedApiImpl
import tv.twitch.android.shared.viewer.network.discoveryfeed.DiscoveryFeedInteractionsApiImpl
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedInteractionsApi
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedApi

@Module
interface ViewerNetworkModule {

    companion object{
        @Provides
        fun provideStreamInfoApi(
            debugPrefs: ViewerGrowthDebugSharedPreferences,
            discoveryFeedApi: Provider<DiscoveryFeedApiImpl>,
            debugDiscoveryFeedApi: Provider<DebugDiscoveryFeedApiImpl>): DiscoveryFeedApi {
                // Both implementations arrive as Provider, so only the chosen branch calls get()
                // and builds its instance.
                return if (debugPrefs.isMDFDebugEnabled) {
                    debugDiscoveryFeedApi.get()
                } else {
                    discoveryFeedApi.get()
                }
        }

        /**
         * The feed's interactions, batched per feed location.
         */
        @Provides
        internal fun provideDiscoveryFeedInteractionsApi(impl: DiscoveryFeedInteractionsApiImpl): DiscoveryFeedInteractionsApi = impl
    }

}
