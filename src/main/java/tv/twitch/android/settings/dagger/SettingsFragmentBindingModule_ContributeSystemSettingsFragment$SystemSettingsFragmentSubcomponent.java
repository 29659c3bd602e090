package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.system.SystemSettingsFragment;

/**
 * Injector for SystemSettingsFragment; it fills the fragment's injected members on injection.
 */
public interface SettingsFragmentBindingModule_ContributeSystemSettingsFragment$SystemSettingsFragmentSubcomponent extends AndroidInjector<SystemSettingsFragment> {
}
