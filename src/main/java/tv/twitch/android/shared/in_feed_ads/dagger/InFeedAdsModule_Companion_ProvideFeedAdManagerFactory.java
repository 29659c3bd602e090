/*
 * Dagger factory for the feed ad manager interface: get resolves the experiment helper at once but
 * passes the display ads presenter and the in-feed ad manager as Lazy values, so neither is built
 * until the module's provider method calls get on it. That method decides which object is
 * returned, and a null result is rejected.
 */
package tv.twitch.android.shared.in_feed_ads.dagger;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.shared.in_feed_ads.IFeedAdManager;
import tv.twitch.android.shared.in_feed_ads.InFeedAdManager;
import tv.twitch.android.shared.in_feed_ads.InFeedDisplayAdsManagerPresenter;

public final class InFeedAdsModule_Companion_ProvideFeedAdManagerFactory implements Factory<IFeedAdManager> {
    private final Provider<InFeedAdManager> feedAdManagerProvider;
    private final Provider<InFeedDisplayAdsManagerPresenter> inFeedDisplayAdsManagerPresenterProvider;
    private final Provider<InFeedVideoAdsExperimentHelper> inFeedVideoAdsExperimentHelperProvider;

    /**
     * Parameters come in helper, presenter, manager order, which differs from the field order;
     * callers must follow the parameter order.
     */
    public InFeedAdsModule_Companion_ProvideFeedAdManagerFactory(Provider<InFeedVideoAdsExperimentHelper> provider, Provider<InFeedDisplayAdsManagerPresenter> provider2, Provider<InFeedAdManager> provider3) {
        this.inFeedVideoAdsExperimentHelperProvider = provider;
        this.inFeedDisplayAdsManagerPresenterProvider = provider2;
        this.feedAdManagerProvider = provider3;
    }

    @Override // javax.inject.Provider
    public IFeedAdManager get() {
        // Each DoubleCheck Lazy calls its provider at most once and then returns the same
        // instance.
        return provideFeedAdManager(this.inFeedVideoAdsExperimentHelperProvider.get(), DoubleCheck.lazy(this.inFeedDisplayAdsManagerPresenterProvider), DoubleCheck.lazy(this.feedAdManagerProvider));
    }

    public static IFeedAdManager provideFeedAdManager(InFeedVideoAdsExperimentHelper inFeedVideoAdsExperimentHelper, Lazy<InFeedDisplayAdsManagerPresenter> lazy, Lazy<InFeedAdManager> lazy2) {
        return Preconditions.checkNotNullFromProvides(InFeedAdsModule.Companion.provideFeedAdManager(inFeedVideoAdsExperimentHelper, lazy, lazy2));
    }
}
