package tv.twitch.android.shared.login.components.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.shared.login.components.contactsupport.ContactSupportFragment;

/**
 * AndroidInjector that injects ContactSupportFragment, which includes setting its presenter field.
 */
public interface SharedLoginModule_ContributeContactSupportFragment$ContactSupportFragmentSubcomponent extends AndroidInjector<ContactSupportFragment> {
}
