/*
 * Derives the PasswordResetAccount for the forgot-password username step from a Bundle. get()
 * fetches the Bundle from its provider, and the module reads the account out of it. The static
 * helper throws if the module gives back null.
 */
package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.login.components.models.PasswordResetAccount;

public final class ForgotPasswordUsernameFragmentModule_ProvidePasswordResetAccountFactory implements Factory<PasswordResetAccount> {
  private final ForgotPasswordUsernameFragmentModule module;
  /**
   * The only input besides the module; its contents are interpreted solely by the module.
   */
  private final Provider<Bundle> bundleProvider;

  public ForgotPasswordUsernameFragmentModule_ProvidePasswordResetAccountFactory(ForgotPasswordUsernameFragmentModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public PasswordResetAccount get() {
    return providePasswordResetAccount(module, bundleProvider.get());
  }

  public static ForgotPasswordUsernameFragmentModule_ProvidePasswordResetAccountFactory create(ForgotPasswordUsernameFragmentModule module, Provider<Bundle> bundleProvider) {
    // Every call returns a distinct factory instance.
    return new ForgotPasswordUsernameFragmentModule_ProvidePasswordResetAccountFactory(module, bundleProvider);
  }

    public static PasswordResetAccount providePasswordResetAccount(ForgotPasswordUsernameFragmentModule forgotPasswordUsernameFragmentModule, Bundle bundle) {
        // A null account from the module ends in a NullPointerException, so injected accounts are
        // never null.
        return Preconditions.checkNotNullFromProvides(forgotPasswordUsernameFragmentModule.providePasswordResetAccount(bundle));
    }
}
