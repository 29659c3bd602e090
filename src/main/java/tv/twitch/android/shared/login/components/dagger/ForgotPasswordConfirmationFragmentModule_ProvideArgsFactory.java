/*
 * Produces the argument Bundle for the forgot-password confirmation screen by asking the module to
 * read it from the fragment. get() resolves a ForgotPasswordConfirmationFragment, then routes it
 * through the static provideArgs, which rejects null. The factory holds no state beyond its two
 * constructor arguments and caches nothing.
 */
package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.login.components.forgotpassword.confirmation.ForgotPasswordConfirmationFragment;

public final class ForgotPasswordConfirmationFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final ForgotPasswordConfirmationFragmentModule module;
  private final Provider<ForgotPasswordConfirmationFragment> forgotPasswordConfirmationFragmentProvider;

  /**
   * Both references are stored as given and neither is checked for null here, so a null module
   * only fails once get() runs.
   */
  public ForgotPasswordConfirmationFragmentModule_ProvideArgsFactory(ForgotPasswordConfirmationFragmentModule module, Provider<ForgotPasswordConfirmationFragment> forgotPasswordConfirmationFragmentProvider) {
    this.module = module;
    this.forgotPasswordConfirmationFragmentProvider = forgotPasswordConfirmationFragmentProvider;
  }

  @Override
  public Bundle get() {
    return provideArgs(module, forgotPasswordConfirmationFragmentProvider.get());
  }

  /**
   * Returns a new factory on every call, equivalent to the constructor.
   */
  public static ForgotPasswordConfirmationFragmentModule_ProvideArgsFactory create(ForgotPasswordConfirmationFragmentModule module, Provider<ForgotPasswordConfirmationFragment> forgotPasswordConfirmationFragmentProvider) {
    return new ForgotPasswordConfirmationFragmentModule_ProvideArgsFactory(module, forgotPasswordConfirmationFragmentProvider);
  }

    public static Bundle provideArgs(ForgotPasswordConfirmationFragmentModule forgotPasswordConfirmationFragmentModule, ForgotPasswordConfirmationFragment forgotPasswordConfirmationFragment) {
        return Preconditions.checkNotNullFromProvides(forgotPasswordConfirmationFragmentModule.provideArgs(forgotPasswordConfirmationFragment));
    }
}
