package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.editprofile.EditProfileFragment;

/**
 * Injector for EditProfileFragment; it fills the fragment's injected members on injection.
 */
public interface SettingsFragmentBindingModule_ContributeEditProfileFragment$EditProfileFragmentSubcomponent extends AndroidInjector<EditProfileFragment> {
}
