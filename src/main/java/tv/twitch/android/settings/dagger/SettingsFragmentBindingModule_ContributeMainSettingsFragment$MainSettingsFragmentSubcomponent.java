package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.main.MainSettingsFragment;

/**
 * Injector for MainSettingsFragment; it fills the fragment's injected members on injection.
 */
public interface SettingsFragmentBindingModule_ContributeMainSettingsFragment$MainSettingsFragmentSubcomponent extends AndroidInjector<MainSettingsFragment> {
}
