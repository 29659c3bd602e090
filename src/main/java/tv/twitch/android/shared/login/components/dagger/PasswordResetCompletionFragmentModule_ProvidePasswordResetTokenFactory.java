/*
 * Extracts the password-reset token string from a Bundle for the completion screen. get() takes
 * the Bundle from its provider and lets the module pull the token out. The static helper throws if
 * the module returns null, so an injected token is never null, though emptiness is not checked.
 */
package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PasswordResetCompletionFragmentModule_ProvidePasswordResetTokenFactory implements Factory<String> {
  private final PasswordResetCompletionFragmentModule module;
  private final Provider<Bundle> bundleProvider;

  public PasswordResetCompletionFragmentModule_ProvidePasswordResetTokenFactory(PasswordResetCompletionFragmentModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public String get() {
    return providePasswordResetToken(module, bundleProvider.get());
  }

  public static PasswordResetCompletionFragmentModule_ProvidePasswordResetTokenFactory create(PasswordResetCompletionFragmentModule module, Provider<Bundle> bundleProvider) {
    return new PasswordResetCompletionFragmentModule_ProvidePasswordResetTokenFactory(module, bundleProvider);
  }

    /**
     * Also callable directly with a module and Bundle, bypassing the providers.
     */
    public static String providePasswordResetToken(PasswordResetCompletionFragmentModule passwordResetCompletionFragmentModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(passwordResetCompletionFragmentModule.providePasswordResetToken(bundle));
    }
}
