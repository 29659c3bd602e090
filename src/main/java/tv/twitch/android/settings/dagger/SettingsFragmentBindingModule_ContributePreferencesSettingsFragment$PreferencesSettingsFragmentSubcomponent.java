package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.preferences.PreferencesSettingsFragment;

/**
 * Injector for PreferencesSettingsFragment; it supplies the fragment's injected fields on
 * injection.
 */
public interface SettingsFragmentBindingModule_ContributePreferencesSettingsFragment$PreferencesSettingsFragmentSubcomponent extends AndroidInjector<PreferencesSettingsFragment> {
}
