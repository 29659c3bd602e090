/*
 * Hands the contact-support fragment's argument Bundle to the injection graph. get() asks the
 * fragment provider for a ContactSupportFragment, passes it to the module's provideArgs, and the
 * static provideArgs refuses a null answer. Nothing is cached, so each get() repeats both steps.
 */
package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.login.components.contactsupport.ContactSupportFragment;

public final class ContactSupportFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final ContactSupportFragmentModule module;
  private final Provider<ContactSupportFragment> contactSupportFragmentProvider;

  public ContactSupportFragmentModule_ProvideArgsFactory(ContactSupportFragmentModule module, Provider<ContactSupportFragment> contactSupportFragmentProvider) {
    this.module = module;
    this.contactSupportFragmentProvider = contactSupportFragmentProvider;
  }

  @Override
  public Bundle get() {
    // The fragment is looked up on every call, not once in the constructor.
    return provideArgs(module, contactSupportFragmentProvider.get());
  }

  public static ContactSupportFragmentModule_ProvideArgsFactory create(ContactSupportFragmentModule module, Provider<ContactSupportFragment> contactSupportFragmentProvider) {
    return new ContactSupportFragmentModule_ProvideArgsFactory(module, contactSupportFragmentProvider);
  }

    public static Bundle provideArgs(ContactSupportFragmentModule contactSupportFragmentModule, ContactSupportFragment contactSupportFragment) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null.
        return Preconditions.checkNotNullFromProvides(contactSupportFragmentModule.provideArgs(contactSupportFragment));
    }
}
