/*
 * Gives a Bundle for a ViewerLandingDropCampaignFragment by passing the fragment to
 * ViewerLandingDropCampaignFragmentModule.provideCampaignBundle; the fragment is resolved through
 * its provider on each get(). The result is the same Bundle type that the DropCampaignModule
 * factories in this package read through a Provider to obtain the campaign id and the campaign
 * model list. A null Bundle is rejected by checkNotNullFromProvides with a NullPointerException.
 */
package tv.twitch.android.feature.drops.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.drops.campaign.details.ViewerLandingDropCampaignFragment;

public final class ViewerLandingDropCampaignFragmentModule_ProvideCampaignBundleFactory implements Factory<Bundle> {
    private final ViewerLandingDropCampaignFragmentModule module;
    private final Provider<ViewerLandingDropCampaignFragment> viewerLandingDropCampaignFragmentProvider;

    public static ViewerLandingDropCampaignFragmentModule_ProvideCampaignBundleFactory create(ViewerLandingDropCampaignFragmentModule viewerLandingDropCampaignFragmentModule, Provider<ViewerLandingDropCampaignFragment> viewerLandingDropCampaignFragmentProvider) {
        return new ViewerLandingDropCampaignFragmentModule_ProvideCampaignBundleFactory(viewerLandingDropCampaignFragmentModule, viewerLandingDropCampaignFragmentProvider);
    }

    /**
     * The fragment provider is kept rather than its value, so the fragment is looked up lazily,
     * only when a Bundle is requested.
     */
    private ViewerLandingDropCampaignFragmentModule_ProvideCampaignBundleFactory(ViewerLandingDropCampaignFragmentModule viewerLandingDropCampaignFragmentModule, Provider<ViewerLandingDropCampaignFragment> viewerLandingDropCampaignFragmentProvider) {
        this.module = viewerLandingDropCampaignFragmentModule;
        this.viewerLandingDropCampaignFragmentProvider = viewerLandingDropCampaignFragmentProvider;
    }

    @Override // javax.inject.Provider
    public Bundle get() {
        return provideCampaignBundle(this.module, this.viewerLandingDropCampaignFragmentProvider.get());
    }

    /**
     * Static form for callers that already hold the module and the fragment; it shares the
     * non-null rule with get().
     */
    public static Bundle provideCampaignBundle(ViewerLandingDropCampaignFragmentModule viewerLandingDropCampaignFragmentModule, ViewerLandingDropCampaignFragment viewerLandingDropCampaignFragment) {
        return Preconditions.checkNotNullFromProvides(viewerLandingDropCampaignFragmentModule.provideCampaignBundle(viewerLandingDropCampaignFragment));
    }
}
