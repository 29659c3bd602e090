/*
 * Turns a Bundle into the PasswordResetAccount used by the forgot-password confirmation flow.
 * get() takes a Bundle from the supplied Provider<Bundle> and lets the module extract the account.
 * The static helper throws rather than return null. Each call extracts afresh, and no account
 * object is kept.
 */
package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.login.components.models.PasswordResetAccount;

public final class ForgotPasswordConfirmationFragmentModule_ProvidePasswordResetAccountFactory implements Factory<PasswordResetAccount> {
  private final ForgotPasswordConfirmationFragmentModule module;
  /**
   * Source of the Bundle that the module reads; which Bundle it yields depends on how the provider
   * was bound.
   */
  private final Provider<Bundle> bundleProvider;

  public ForgotPasswordConfirmationFragmentModule_ProvidePasswordResetAccountFactory(ForgotPasswordConfirmationFragmentModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public PasswordResetAccount get() {
    return providePasswordResetAccount(module, bundleProvider.get());
  }

  public static ForgotPasswordConfirmationFragmentModule_ProvidePasswordResetAccountFactory create(ForgotPasswordConfirmationFragmentModule module, Provider<Bundle> bundleProvider) {
    return new ForgotPasswordConfirmationFragmentModule_ProvidePasswordResetAccountFactory(module, bundleProvider);
  }

    /**
     * A null from the module becomes a NullPointerException here.
     */
    public static PasswordResetAccount providePasswordResetAccount(ForgotPasswordConfirmationFragmentModule forgotPasswordConfirmationFragmentModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(forgotPasswordConfirmationFragmentModule.providePasswordResetAccount(bundle));
    }
}
