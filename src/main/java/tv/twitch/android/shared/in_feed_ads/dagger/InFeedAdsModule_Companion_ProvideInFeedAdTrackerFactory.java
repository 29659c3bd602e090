/*
 * Supplies the in-feed ad tracker, typed over InFeedAd, in the same way the manager factory
 * supplies its manager: the experiment helper is fetched eagerly, while the display ad tracker and
 * the general ad tracker arrive wrapped in DoubleCheck lazies that build nothing until asked. The
 * companion's provider method picks what to return, and Preconditions throws if that is null.
 */
package tv.twitch.android.shared.in_feed_ads.dagger;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.ads.models.InFeedAd;
import tv.twitch.android.shared.ads.tracking.in_feed_ads.IInFeedAdTracker;
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedAdTracker;
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedDisplayAdTracker;

public final class InFeedAdsModule_Companion_ProvideInFeedAdTrackerFactory implements Factory<IInFeedAdTracker<InFeedAd>> {
    private final Provider<InFeedAdTracker> inFeedAdTrackerProvider;
    private final Provider<InFeedDisplayAdTracker> inFeedDisplayAdTrackerProvider;
    private final Provider<InFeedVideoAdsExperimentHelper> inFeedVideoAdsExperimentHelperProvider;

    /**
     * The two tracker providers have different type arguments, so the compiler rejects them if
     * they are passed in swapped order.
     */
    public InFeedAdsModule_Companion_ProvideInFeedAdTrackerFactory(Provider<InFeedVideoAdsExperimentHelper> provider, Provider<InFeedDisplayAdTracker> provider2, Provider<InFeedAdTracker> provider3) {
        this.inFeedVideoAdsExperimentHelperProvider = provider;
        this.inFeedDisplayAdTrackerProvider = provider2;
        this.inFeedAdTrackerProvider = provider3;
    }

    @Override // javax.inject.Provider
    public IInFeedAdTracker<InFeedAd> get() {
        return provideInFeedAdTracker(this.inFeedVideoAdsExperimentHelperProvider.get(), DoubleCheck.lazy(this.inFeedDisplayAdTrackerProvider), DoubleCheck.lazy(this.inFeedAdTrackerProvider));
    }

    /**
     * Static form that takes values already resolved, so a caller that already holds a helper and
     * two Lazy values can skip the providers.
     */
    public static IInFeedAdTracker<InFeedAd> provideInFeedAdTracker(InFeedVideoAdsExperimentHelper inFeedVideoAdsExperimentHelper, Lazy<InFeedDisplayAdTracker> lazy, Lazy<InFeedAdTracker> lazy2) {
        return Preconditions.checkNotNullFromProvides(InFeedAdsModule.Companion.provideInFeedAdTracker(inFeedVideoAdsExperimentHelper, lazy, lazy2));
    }
}
