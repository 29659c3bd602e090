package tv.twitch.android.shared.in_feed_ads.dagger

import dagger.Lazy
import dagger.Module
import dagger.Provides
import tv.twitch.android.shared.ads.models.InFeedAd
import tv.twitch.android.shared.ads.tracking.in_feed_ads.IInFeedAdTracker
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedAdTracker
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedDisplayAdTracker
import tv.twitch.android.shared.in_feed_ads.DiscoveryFeedDisplayAdCache
import tv.twitch.android.shared.in_feed_ads.IFeedAdManager
import tv.twitch.android.shared.in_feed_ads.InFeedAdManager
import tv.twitch.android.shared.in_feed_ads.InFeedDisplayAdsManagerPresenter

/**
 * Injection options for in feed ads integration
 */
@Module
abstract class InFeedAdsModule {
    companion object {
        /**
         * This provides several types of different implementations depending on which
         * type of ads we're using in feed
         */
        @Provides
        fun provideFeedAdManager(
            inFeedVideoAdsExperimentHelper: InFeedVideoAdsExperimentHelper,
            inFeedDisplayAdsManagerPresenter: Lazy<InFeedDisplayAdsManagerPresenter>,
            inFeedAdManager: Lazy<InFeedAdManager>
        ): IFeedAdManager {
            // Only the chosen implementation is built, since Lazy defers construction until get()
            // is called.
            return when {
                // Display Ads - when the user isn't in the In Feed Video Ads experiment
                !inFeedVideoAdsExperimentHelper.isExperimentActive() -> inFeedDisplayAdsManagerPresenter.get()
                // If they are, they get the in feed video ad manager
                else -> inFeedAdManager.get()
            }
        }

        /**
         * This provides several types of different implementations depending on which
         * type of ads we're using in feed
         */
        @Provides
        fun provideInFeedAdTracker(
            inFeedVideoAdsExperimentHelper: InFeedVideoAdsExperimentHelper,
            inFeedDisplayAdTracker: Lazy<InFeedDisplayAdTracker>,
            inFeedAdTracker: Lazy<InFeedAdTracker>
        ): IInFeedAdTracker<InFeedAd> {
            // This must use the same experiment check as provideFeedAdManager so the manager and
            // tracker agree on ad type; the helper caches the value, so both see one answer.
            return when {
                // If they are in the experiment, they get the in feed video ad tracker
                inFeedVideoAdsExperimentHelper.isExperimentActive() -> {
                    inFeedAdTracker.get()
                }
                // Otherwise, we still need a wrapper to match up with the IInFeedAdTracker interface
                else -> {
                    // The display tracker takes a narrower tracking-info type, so it is wrapped to
                    // satisfy IInFeedAdTracker<InFeedAd>.
                    InFeedDisplayAdTrackerBridge(inFeedDisplayAdTracker.get())
                }
            }
        }

        /**
         * A cache for Discovery Feed ad models shared between the ad fetcher
         * and the Feed Adapter.
         */
        @Provides
        fun provideDiscoveryFeedAdCache(): DiscoveryFeedDisplayAdCache {
            // DiscoveryFeedDisplayAdCache is an object, so every injection gets the same instance
            // regardless of the scope.
            return DiscoveryFeedDisplayAdCache
        }
    }
}
