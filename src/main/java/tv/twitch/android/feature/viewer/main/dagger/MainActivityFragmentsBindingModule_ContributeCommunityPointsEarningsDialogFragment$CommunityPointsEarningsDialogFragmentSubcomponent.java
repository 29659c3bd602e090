package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.community.points.ui.CommunityPointsEarningsDialogFragment;

/**
 * Subcomponent that lets AndroidInjection fill the members of
 * CommunityPointsEarningsDialogFragment.
 */
public interface MainActivityFragmentsBindingModule_ContributeCommunityPointsEarningsDialogFragment$CommunityPointsEarningsDialogFragmentSubcomponent extends AndroidInjector<CommunityPointsEarningsDialogFragment> {
}
