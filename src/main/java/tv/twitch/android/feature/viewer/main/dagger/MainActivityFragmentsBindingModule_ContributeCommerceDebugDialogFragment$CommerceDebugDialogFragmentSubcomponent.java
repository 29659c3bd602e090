package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.commerce.debug.CommerceDebugDialogFragment;

/**
 * Subcomponent that lets AndroidInjection fill the members of CommerceDebugDialogFragment.
 */
public interface MainActivityFragmentsBindingModule_ContributeCommerceDebugDialogFragment$CommerceDebugDialogFragmentSubcomponent extends AndroidInjector<CommerceDebugDialogFragment> {
}
