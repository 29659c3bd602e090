package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.editprofile.EditProfileEditDisplayNameFragment;

/**
 * Injector for EditProfileEditDisplayNameFragment; it supplies that fragment's injected fields
 * when injected.
 */
public interface SettingsFragmentBindingModule_ContributeEditProfileEditDisplayNameFragment$EditProfileEditDisplayNameFragmentSubcomponent extends AndroidInjector<EditProfileEditDisplayNameFragment> {
}
