/*
 * Sets the campaign view helper, presenter and navigator fields of a
 * ViewerLandingDropCampaignFragment by plain assignment, one static method per field. It has no
 * bottom-navigation or menu-item methods, unlike the DropCampaignFragment injector, and it neither
 * checks for null nor depends on call order.
 */
package tv.twitch.android.feature.drops.campaign.details;

import tv.twitch.android.navigator.Navigator;

public final class ViewerLandingDropCampaignFragment_MembersInjector {
    public static void injectCampaignViewHelper(ViewerLandingDropCampaignFragment viewerLandingDropCampaignFragment, DropCampaignViewHelper dropCampaignViewHelper) {
        viewerLandingDropCampaignFragment.campaignViewHelper = dropCampaignViewHelper;
    }

    public static void injectPresenter(ViewerLandingDropCampaignFragment viewerLandingDropCampaignFragment, DropCampaignPresenter dropCampaignPresenter) {
        viewerLandingDropCampaignFragment.presenter = dropCampaignPresenter;
    }

    public static void injectNavigator(ViewerLandingDropCampaignFragment viewerLandingDropCampaignFragment, Navigator navigator) {
        viewerLandingDropCampaignFragment.navigator = navigator;
    }
}
