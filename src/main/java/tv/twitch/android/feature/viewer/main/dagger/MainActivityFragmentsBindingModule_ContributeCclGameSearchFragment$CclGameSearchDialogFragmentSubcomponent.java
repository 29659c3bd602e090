package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.gamesearch.ccl.CclGameSearchDialogFragment;

/**
 * Subcomponent that injects CclGameSearchDialogFragment when it attaches through AndroidInjection.
 */
public interface MainActivityFragmentsBindingModule_ContributeCclGameSearchFragment$CclGameSearchDialogFragmentSubcomponent extends AndroidInjector<CclGameSearchDialogFragment> {
}
