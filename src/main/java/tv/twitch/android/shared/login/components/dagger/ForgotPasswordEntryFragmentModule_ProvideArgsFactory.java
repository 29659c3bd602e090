/*
 * Gives the forgot-password entry screen's argument Bundle to whatever asks for it. get() pulls a
 * ForgotPasswordEntryFragment from the provider and calls the module's provideArgs on it via the
 * static helper. That helper turns a null result into an exception.
 */
package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.login.components.forgotpassword.entry.ForgotPasswordEntryFragment;

public final class ForgotPasswordEntryFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final ForgotPasswordEntryFragmentModule module;
  /**
   * Read lazily: the fragment is requested only inside get(), never at construction.
   */
  private final Provider<ForgotPasswordEntryFragment> forgotPasswordEntryFragmentProvider;

  public ForgotPasswordEntryFragmentModule_ProvideArgsFactory(ForgotPasswordEntryFragmentModule module, Provider<ForgotPasswordEntryFragment> forgotPasswordEntryFragmentProvider) {
    this.module = module;
    this.forgotPasswordEntryFragmentProvider = forgotPasswordEntryFragmentProvider;
  }

  @Override
  public Bundle get() {
    return provideArgs(module, forgotPasswordEntryFragmentProvider.get());
  }

  public static ForgotPasswordEntryFragmentModule_ProvideArgsFactory create(ForgotPasswordEntryFragmentModule module, Provider<ForgotPasswordEntryFragment> forgotPasswordEntryFragmentProvider) {
    return new ForgotPasswordEntryFragmentModule_ProvideArgsFactory(module, forgotPasswordEntryFragmentProvider);
  }

    /**
     * Keeps the non-null contract: a null from the module throws a NullPointerException instead of
     * reaching the caller.
     */
    public static Bundle provideArgs(ForgotPasswordEntryFragmentModule forgotPasswordEntryFragmentModule, ForgotPasswordEntryFragment forgotPasswordEntryFragment) {
        return Preconditions.checkNotNullFromProvides(forgotPasswordEntryFragmentModule.provideArgs(forgotPasswordEntryFragment));
    }
}
