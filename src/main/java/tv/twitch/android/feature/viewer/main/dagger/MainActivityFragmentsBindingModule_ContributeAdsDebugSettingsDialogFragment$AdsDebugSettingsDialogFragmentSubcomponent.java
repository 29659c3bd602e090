package tv.twitch.android.feature.viewer.main.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.ads.debug.AdsDebugSettingsDialogFragment;

/**
 * Subcomponent that lets AndroidInjection fill the members of AdsDebugSettingsDialogFragment.
 */
public interface MainActivityFragmentsBindingModule_ContributeAdsDebugSettingsDialogFragment$AdsDebugSettingsDialogFragmentSubcomponent extends AndroidInjector<AdsDebugSettingsDialogFragment> {
}
