package tv.twitch.android.settings.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.login.components.twofactorauth.updatephonenumber.UpdateContactPhoneNumberFragment;

/**
 * Injector for UpdateContactPhoneNumberFragment, a fragment from the shared login package injected
 * within settings.
 */
public interface SettingsFragmentBindingModule_ContributeUpdateContactPhoneNumberFragment$UpdateContactPhoneNumberFragmentSubcomponent extends AndroidInjector<UpdateContactPhoneNumberFragment> {
}
