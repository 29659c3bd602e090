/*
 * Exposes the phone-number sign-up fragment to the graph as a DialogDismissDelegate. get() fetches
 * a PhoneNumberSignUpFragment and passes it to the module's provideDialogFragment. The result,
 * typed as DialogDismissDelegate, is checked for null before being returned. Consumers depend on
 * the DialogDismissDelegate type, not on the fragment class.
 */
package tv.twitch.android.shared.login.components.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.fragments.DialogDismissDelegate;
import tv.twitch.android.shared.login.components.phonenumber.PhoneNumberSignUpFragment;

public final class PhoneNumberSignUpModule_ProvideDialogFragmentFactory implements Factory<DialogDismissDelegate> {
  private final PhoneNumberSignUpModule module;
  /**
   * Fragment source, consulted each time a delegate is requested.
   */
  private final Provider<PhoneNumberSignUpFragment> phoneNumberSignUpFragmentProvider;

  public PhoneNumberSignUpModule_ProvideDialogFragmentFactory(PhoneNumberSignUpModule module, Provider<PhoneNumberSignUpFragment> phoneNumberSignUpFragmentProvider) {
    this.module = module;
    this.phoneNumberSignUpFragmentProvider = phoneNumberSignUpFragmentProvider;
  }

  @Override
  public DialogDismissDelegate get() {
    return provideDialogFragment(module, phoneNumberSignUpFragmentProvider.get());
  }

  public static PhoneNumberSignUpModule_ProvideDialogFragmentFactory create(PhoneNumberSignUpModule module, Provider<PhoneNumberSignUpFragment> phoneNumberSignUpFragmentProvider) {
    return new PhoneNumberSignUpModule_ProvideDialogFragmentFactory(module, phoneNumberSignUpFragmentProvider);
  }

    /**
     * Throws a NullPointerException if the module returns null.
     */
    public static DialogDismissDelegate provideDialogFragment(PhoneNumberSignUpModule phoneNumberSignUpModule, PhoneNumberSignUpFragment phoneNumberSignUpFragment) {
        return Preconditions.checkNotNullFromProvides(phoneNumberSignUpModule.provideDialogFragment(phoneNumberSignUpFragment));
    }
}
