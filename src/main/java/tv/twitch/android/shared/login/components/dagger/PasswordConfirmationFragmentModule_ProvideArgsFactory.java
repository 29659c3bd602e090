/*
 * Provides the argument Bundle for the password-confirmation screen. get() retrieves a
 * PasswordConfirmationFragment from the provider and delegates to the module's provideArgs through
 * the static helper. That helper throws a NullPointerException if the module returns null. No
 * result is memoised, so repeated get() calls repeat the lookup and the module call.
 */
package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.login.components.passwordconfirmation.PasswordConfirmationFragment;

public final class PasswordConfirmationFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final PasswordConfirmationFragmentModule module;
  /**
   * Fragment source, consulted only when a Bundle is actually requested.
   */
  private final Provider<PasswordConfirmationFragment> passwordConfirmationFragmentProvider;

  public PasswordConfirmationFragmentModule_ProvideArgsFactory(PasswordConfirmationFragmentModule module, Provider<PasswordConfirmationFragment> passwordConfirmationFragmentProvider) {
    this.module = module;
    this.passwordConfirmationFragmentProvider = passwordConfirmationFragmentProvider;
  }

  @Override
  public Bundle get() {
    return provideArgs(module, passwordConfirmationFragmentProvider.get());
  }

  /**
   * Produces an independent factory on each call, taking the same arguments as the constructor.
   */
  public static PasswordConfirmationFragmentModule_ProvideArgsFactory create(PasswordConfirmationFragmentModule module, Provider<PasswordConfirmationFragment> passwordConfirmationFragmentProvider) {
    return new PasswordConfirmationFragmentModule_ProvideArgsFactory(module, passwordConfirmationFragmentProvider);
  }

    public static Bundle provideArgs(PasswordConfirmationFragmentModule passwordConfirmationFragmentModule, PasswordConfirmationFragment passwordConfirmationFragment) {
        return Preconditions.checkNotNullFromProvides(passwordConfirmationFragmentModule.provideArgs(passwordConfirmationFragment));
    }
}
