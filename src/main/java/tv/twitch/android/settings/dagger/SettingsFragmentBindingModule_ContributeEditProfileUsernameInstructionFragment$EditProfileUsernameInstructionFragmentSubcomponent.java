package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.settings.editprofile.EditProfileUsernameInstructionFragment;

/**
 * Injector for EditProfileUsernameInstructionFragment; it fills that fragment's injected members
 * when it is injected.
 */
public interface SettingsFragmentBindingModule_ContributeEditProfileUsernameInstructionFragment$EditProfileUsernameInstructionFragmentSubcomponent extends AndroidInjector<EditProfileUsernameInstructionFragment> {
}
