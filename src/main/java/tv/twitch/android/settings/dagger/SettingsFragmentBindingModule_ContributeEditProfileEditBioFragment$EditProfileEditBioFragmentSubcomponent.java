package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.editprofile.EditProfileEditBioFragment;

/**
 * Injector for EditProfileEditBioFragment; it fills the fragment's injected members on injection.
 */
public interface SettingsFragmentBindingModule_ContributeEditProfileEditBioFragment$EditProfileEditBioFragmentSubcomponent extends AndroidInjector<EditProfileEditBioFragment> {
}
