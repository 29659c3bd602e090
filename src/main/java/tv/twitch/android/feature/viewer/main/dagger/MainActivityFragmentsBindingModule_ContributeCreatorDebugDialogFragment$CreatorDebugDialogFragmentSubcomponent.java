package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.creator.debug.CreatorDebugDialogFragment;

/**
 * Subcomponent that lets AndroidInjection fill the members of CreatorDebugDialogFragment.
 */
public interface MainActivityFragmentsBindingModule_ContributeCreatorDebugDialogFragment$CreatorDebugDialogFragmentSubcomponent extends AndroidInjector<CreatorDebugDialogFragment> {
}
