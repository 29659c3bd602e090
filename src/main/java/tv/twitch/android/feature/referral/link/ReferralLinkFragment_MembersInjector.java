/*
 * Sets the referral link fragment's presenter and bottom-navigation fields straight from the
 * objects passed in. Each setter fills only its own field.
 */
package tv.twitch.android.feature.referral.link;

import tv.twitch.android.core.activities.HasBottomNavigation;

public final class ReferralLinkFragment_MembersInjector {
    public static void injectReferralLinkPresenter(
            ReferralLinkFragment referralLinkFragment,
            ReferralLinkPresenter referralLinkPresenter) {
        // This is a plain assignment: a second call replaces the earlier presenter, and a null
        // argument is stored as is.
        referralLinkFragment.referralLinkPresenter = referralLinkPresenter;
    }

    public static void injectHasBottomNavigation(ReferralLinkFragment referralLinkFragment, HasBottomNavigation hasBottomNavigation) {
        referralLinkFragment.hasBottomNavigation = hasBottomNavigation;
    }
}
