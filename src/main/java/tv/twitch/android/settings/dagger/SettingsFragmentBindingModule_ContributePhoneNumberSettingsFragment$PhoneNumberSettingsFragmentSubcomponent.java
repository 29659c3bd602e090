package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.phonenumber.PhoneNumberSettingsFragment;

/**
 * Injector for PhoneNumberSettingsFragment; it fills the fragment's injected members on injection.
 */
public interface SettingsFragmentBindingModule_ContributePhoneNumberSettingsFragment$PhoneNumberSettingsFragmentSubcomponent extends AndroidInjector<PhoneNumberSettingsFragment> {
}
