/*
 * Obtains the argument Bundle for the password-reset completion screen. get() fetches a
 * PasswordResetCompletionFragment, and the static provideArgs asks the module to produce the
 * Bundle from it, refusing null. The same module's other outputs (reset token, username and
 * profile image URL) are each read from a Bundle by their own factories.
 */
package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.login.components.passwordreset.PasswordResetCompletionFragment;

public final class PasswordResetCompletionFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final PasswordResetCompletionFragmentModule module;
  /**
   * Read per call, so no fragment reference survives beyond one get().
   */
  private final Provider<PasswordResetCompletionFragment> passwordResetCompletionFragmentProvider;

  public PasswordResetCompletionFragmentModule_ProvideArgsFactory(PasswordResetCompletionFragmentModule module, Provider<PasswordResetCompletionFragment> passwordResetCompletionFragmentProvider) {
    this.module = module;
    this.passwordResetCompletionFragmentProvider = passwordResetCompletionFragmentProvider;
  }

  @Override
  public Bundle get() {
    return provideArgs(module, passwordResetCompletionFragmentProvider.get());
  }

  public static PasswordResetCompletionFragmentModule_ProvideArgsFactory create(PasswordResetCompletionFragmentModule module, Provider<PasswordResetCompletionFragment> passwordResetCompletionFragmentProvider) {
    return new PasswordResetCompletionFragmentModule_ProvideArgsFactory(module, passwordResetCompletionFragmentProvider);
  }

    public static Bundle provideArgs(PasswordResetCompletionFragmentModule passwordResetCompletionFragmentModule, PasswordResetCompletionFragment passwordResetCompletionFragment) {
        // Turns a null Bundle from the module into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(passwordResetCompletionFragmentModule.provideArgs(passwordResetCompletionFragment));
    }
}
