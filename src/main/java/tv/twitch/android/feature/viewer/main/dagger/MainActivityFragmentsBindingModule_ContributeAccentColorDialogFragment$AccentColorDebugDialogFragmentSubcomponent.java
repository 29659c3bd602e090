package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.catalog.accentcolorgenerator.AccentColorDebugDialogFragment;

/**
 * Subcomponent that lets AndroidInjection fill the members of AccentColorDebugDialogFragment.
 */
public interface MainActivityFragmentsBindingModule_ContributeAccentColorDialogFragment$AccentColorDebugDialogFragmentSubcomponent extends AndroidInjector<AccentColorDebugDialogFragment> {
}
