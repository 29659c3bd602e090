/*
 * Pulls the username string for the password-reset completion screen out of a Bundle. Each get()
 * retrieves the Bundle from the provider, hands it to the module's provideUsername, and rejects a
 * null result through checkNotNullFromProvides.
 */
package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PasswordResetCompletionFragmentModule_ProvideUsernameFactory implements Factory<String> {
  private final PasswordResetCompletionFragmentModule module;
  /**
   * Queried on every get(), and the Bundle is not retained.
   */
  private final Provider<Bundle> bundleProvider;

  public PasswordResetCompletionFragmentModule_ProvideUsernameFactory(PasswordResetCompletionFragmentModule module, Provider<Bundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override
  public String get() {
    return provideUsername(module, bundleProvider.get());
  }

  public static PasswordResetCompletionFragmentModule_ProvideUsernameFactory create(PasswordResetCompletionFragmentModule module, Provider<Bundle> bundleProvider) {
    return new PasswordResetCompletionFragmentModule_ProvideUsernameFactory(module, bundleProvider);
  }

    /**
     * A null username from the module surfaces as a NullPointerException.
     */
    public static String provideUsername(PasswordResetCompletionFragmentModule passwordResetCompletionFragmentModule, Bundle bundle) {
        return Preconditions.checkNotNullFromProvides(passwordResetCompletionFragmentModule.provideUsername(bundle));
    }
}
