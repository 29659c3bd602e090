/*
 * Supplies a Bundle for a ViewerLandingGameCampaignsFragment, routing the fragment from its
 * provider into ViewerLandingGameCampaignFragmentModule.provideGameCampaignBundle. The module's
 * result is checked with checkNotNullFromProvides, so a null Bundle ends injection with a
 * NullPointerException. No value is kept between calls, and the fragment is resolved anew on every
 * get().
 */
package tv.twitch.android.feature.drops.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.drops.campaign.gameCampaigns.ViewerLandingGameCampaignsFragment;

public final class ViewerLandingGameCampaignFragmentModule_ProvideGameCampaignBundleFactory implements Factory<Bundle> {
    /**
     * The module whose provideGameCampaignBundle builds the result; it is set at creation and
     * never replaced.
     */
    private final ViewerLandingGameCampaignFragmentModule module;
    /**
     * Holds a Provider rather than the fragment itself, so resolving the fragment waits until
     * get().
     */
    private final Provider<ViewerLandingGameCampaignsFragment> viewerLandingGameCampaignsFragmentProvider;

    public static ViewerLandingGameCampaignFragmentModule_ProvideGameCampaignBundleFactory create(ViewerLandingGameCampaignFragmentModule viewerLandingGameCampaignFragmentModule, Provider<ViewerLandingGameCampaignsFragment> viewerLandingGameCampaignsFragmentProvider) {
        return new ViewerLandingGameCampaignFragmentModule_ProvideGameCampaignBundleFactory(viewerLandingGameCampaignFragmentModule, viewerLandingGameCampaignsFragmentProvider);
    }

    private ViewerLandingGameCampaignFragmentModule_ProvideGameCampaignBundleFactory(ViewerLandingGameCampaignFragmentModule viewerLandingGameCampaignFragmentModule, Provider<ViewerLandingGameCampaignsFragment> viewerLandingGameCampaignsFragmentProvider) {
        this.module = viewerLandingGameCampaignFragmentModule;
        this.viewerLandingGameCampaignsFragmentProvider = viewerLandingGameCampaignsFragmentProvider;
    }

    @Override // javax.inject.Provider
    public Bundle get() {
        return provideGameCampaignBundle(this.module, this.viewerLandingGameCampaignsFragmentProvider.get());
    }

    /**
     * Static variant that skips the provider when the caller already has the fragment; the same
     * null check applies.
     */
    public static Bundle provideGameCampaignBundle(ViewerLandingGameCampaignFragmentModule viewerLandingGameCampaignFragmentModule, ViewerLandingGameCampaignsFragment viewerLandingGameCampaignsFragment) {
        return Preconditions.checkNotNullFromProvides(viewerLandingGameCampaignFragmentModule.provideGameCampaignBundle(viewerLandingGameCampaignsFragment));
    }
}
