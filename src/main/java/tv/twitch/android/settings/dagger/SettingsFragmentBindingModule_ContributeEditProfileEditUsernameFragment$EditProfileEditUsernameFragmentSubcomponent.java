package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.editprofile.EditProfileEditUsernameFragment;

/**
 * Injector for EditProfileEditUsernameFragment; it supplies this fragment's injected fields when
 * it is injected.
 */
public interface SettingsFragmentBindingModule_ContributeEditProfileEditUsernameFragment$EditProfileEditUsernameFragmentSubcomponent extends AndroidInjector<EditProfileEditUsernameFragment> {
}
