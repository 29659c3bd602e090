package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.community.points.ui.CommunityPointsBottomSheetDialogFragment;

/**
 * Subcomponent that injects CommunityPointsBottomSheetDialogFragment. The binding name drops the
 * word Dialog.
 */
public interface MainActivityFragmentsBindingModule_ContributeCommunityPointsBottomSheetFragment$CommunityPointsBottomSheetDialogFragmentSubcomponent extends AndroidInjector<CommunityPointsBottomSheetDialogFragment> {
}
