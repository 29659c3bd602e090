package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.community.debug.CommunityDebugDialogFragment;

/**
 * Subcomponent that lets AndroidInjection fill the members of CommunityDebugDialogFragment.
 */
public interface MainActivityFragmentsBindingModule_ContributeCommunityDebugDialogFragment$CommunityDebugDialogFragmentSubcomponent extends AndroidInjector<CommunityDebugDialogFragment> {
}
