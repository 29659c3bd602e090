/*
 * Assigns each dependency of a DropCampaignFragment straight into one of its fields, one static
 * method per field, so those fields must be visible from this package rather than private. Each
 * method overwrites the field with whatever it is given, including null. Nothing here sets an
 * order among the four calls or checks that all of them ran.
 */
package tv.twitch.android.feature.drops.campaign.details;

import tv.twitch.android.core.activities.HasBottomNavigation;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityMenuItemProvider;

public final class DropCampaignFragment_MembersInjector {
    public static void injectHasBottomNavigation(DropCampaignFragment dropCampaignFragment, HasBottomNavigation hasBottomNavigation) {
        dropCampaignFragment.hasBottomNavigation = hasBottomNavigation;
    }

    public static void injectCampaignViewHelper(DropCampaignFragment dropCampaignFragment, DropCampaignViewHelper dropCampaignViewHelper) {
        dropCampaignFragment.campaignViewHelper = dropCampaignViewHelper;
    }

    public static void injectPresenter(DropCampaignFragment dropCampaignFragment, DropCampaignPresenter dropCampaignPresenter) {
        dropCampaignFragment.presenter = dropCampaignPresenter;
    }

    public static void injectMenuItemProvider(DropCampaignFragment dropCampaignFragment, PrimaryFragmentActivityMenuItemProvider primaryFragmentActivityMenuItemProvider) {
        dropCampaignFragment.menuItemProvider = primaryFragmentActivityMenuItemProvider;
    }
}
