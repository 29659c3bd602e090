package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.stream.manager.settings.StreamManagerSettingsFragment;

/**
 * Injector for StreamManagerSettingsFragment, which lives outside the settings package but is
 * injected here.
 */
public interface SettingsFragmentBindingModule_ContributeStreamManagerSettingsFragment$StreamManagerSettingsFragmentSubcomponent extends AndroidInjector<StreamManagerSettingsFragment> {
}
