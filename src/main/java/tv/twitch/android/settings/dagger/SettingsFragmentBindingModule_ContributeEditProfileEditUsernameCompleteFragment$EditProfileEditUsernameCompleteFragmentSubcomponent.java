package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.editprofile.EditProfileEditUsernameCompleteFragment;

/**
 * Injector for EditProfileEditUsernameCompleteFragment; it fills the fragment's injected members
 * when it is injected.
 */
public interface SettingsFragmentBindingModule_ContributeEditProfileEditUsernameCompleteFragment$EditProfileEditUsernameCompleteFragmentSubcomponent extends AndroidInjector<EditProfileEditUsernameCompleteFragment> {
}
