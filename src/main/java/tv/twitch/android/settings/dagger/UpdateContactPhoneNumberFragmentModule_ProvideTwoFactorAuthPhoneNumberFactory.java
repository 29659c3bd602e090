/*
 * Turns a Bundle into the two-factor phone number String. The get method pulls a Bundle from its
 * provider and passes it with the module to the static method, where the module reads the number
 * out of the Bundle.
 */
package tv.twitch.android.settings.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdateContactPhoneNumberFragmentModule_ProvideTwoFactorAuthPhoneNumberFactory implements Factory<String> {
  private final UpdateContactPhoneNumberFragmentModule module;

  private final Provider<Bundle> bundleProvider;

  public UpdateContactPhoneNumberFragmentModule_ProvideTwoFactorAuthPhoneNumberFactory(
      UpdateContactPhoneNumberFragmentModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public String get() {
    // This class stores no String, so each call repeats the Bundle lookup and the read.
    return UpdateContactPhoneNumberFragmentModule_ProvideTwoFactorAuthPhoneNumberFactory.provideTwoFactorAuthPhoneNumber(module, bundleProvider.get());
  }

  public static String provideTwoFactorAuthPhoneNumber(UpdateContactPhoneNumberFragmentModule module,
      Bundle bundle) {
    // If the module gives back null, checkNotNullFromProvides throws NullPointerException instead
    // of returning it.
    return Preconditions.checkNotNullFromProvides(module.provideTwoFactorAuthPhoneNumber(bundle));
  }
}
