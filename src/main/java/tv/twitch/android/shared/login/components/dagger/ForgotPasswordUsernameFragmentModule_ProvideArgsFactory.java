/*
 * Resolves the argument Bundle of the forgot-password username screen. get() asks the provider for
 * a ForgotPasswordUsernameFragment and hands it to the module through the static provideArgs. The
 * module extracts the Bundle, and a null result is turned into an exception. The factory itself
 * keeps only the module and the provider.
 */
package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.login.components.forgotpassword.username.ForgotPasswordUsernameFragment;

public final class ForgotPasswordUsernameFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final ForgotPasswordUsernameFragmentModule module;
  private final Provider<ForgotPasswordUsernameFragment> forgotPasswordUsernameFragmentProvider;

  public ForgotPasswordUsernameFragmentModule_ProvideArgsFactory(ForgotPasswordUsernameFragmentModule module, Provider<ForgotPasswordUsernameFragment> forgotPasswordUsernameFragmentProvider) {
    this.module = module;
    this.forgotPasswordUsernameFragmentProvider = forgotPasswordUsernameFragmentProvider;
  }

  @Override
  public Bundle get() {
    // Runs the lookup on each request, so no Bundle outlives a single call here.
    return provideArgs(module, forgotPasswordUsernameFragmentProvider.get());
  }

  public static ForgotPasswordUsernameFragmentModule_ProvideArgsFactory create(ForgotPasswordUsernameFragmentModule module, Provider<ForgotPasswordUsernameFragment> forgotPasswordUsernameFragmentProvider) {
    return new ForgotPasswordUsernameFragmentModule_ProvideArgsFactory(module, forgotPasswordUsernameFragmentProvider);
  }

    public static Bundle provideArgs(ForgotPasswordUsernameFragmentModule forgotPasswordUsernameFragmentModule, ForgotPasswordUsernameFragment forgotPasswordUsernameFragment) {
        // Guards the non-null contract of the provided Bundle.
        return Preconditions.checkNotNullFromProvides(forgotPasswordUsernameFragmentModule.provideArgs(forgotPasswordUsernameFragment));
    }
}
