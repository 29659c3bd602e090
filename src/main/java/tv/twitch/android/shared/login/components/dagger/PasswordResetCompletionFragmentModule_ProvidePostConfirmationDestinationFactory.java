/*
 * Selects the ForgotPasswordRouter.PostConfirmationDestination used once the password-reset
 * completion screen is done. get() reads a Bundle, then a TwitchAccountManager, from the two
 * providers and passes both to the module, whose providePostConfirmationDestination makes the
 * decision. The static helper wraps that call and throws on null.
 */
package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.shared.login.components.ForgotPasswordRouter;

public final class PasswordResetCompletionFragmentModule_ProvidePostConfirmationDestinationFactory implements Factory<ForgotPasswordRouter.PostConfirmationDestination> {
  private final PasswordResetCompletionFragmentModule module;
  /**
   * Bundle the module consults, fetched anew on every get().
   */
  private final Provider<Bundle> bundleProvider;
  /**
   * Forwarded to the module untouched; this factory adds no account logic of its own.
   */
  private final Provider<TwitchAccountManager> twitchAccountManagerProvider;

  public PasswordResetCompletionFragmentModule_ProvidePostConfirmationDestinationFactory(PasswordResetCompletionFragmentModule module, Provider<Bundle> bundleProvider, Provider<TwitchAccountManager> twitchAccountManagerProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
    this.twitchAccountManagerProvider = twitchAccountManagerProvider;
  }

  @Override
  public ForgotPasswordRouter.PostConfirmationDestination get() {
    // Java evaluates arguments left to right, so the Bundle provider runs before the account
    // manager provider.
    return providePostConfirmationDestination(module, bundleProvider.get(), twitchAccountManagerProvider.get());
  }

  public static PasswordResetCompletionFragmentModule_ProvidePostConfirmationDestinationFactory create(PasswordResetCompletionFragmentModule module, Provider<Bundle> bundleProvider, Provider<TwitchAccountManager> twitchAccountManagerProvider) {
    // Returns a fresh instance per call, so factories are not shared.
    return new PasswordResetCompletionFragmentModule_ProvidePostConfirmationDestinationFactory(module, bundleProvider, twitchAccountManagerProvider);
  }

    public static ForgotPasswordRouter.PostConfirmationDestination providePostConfirmationDestination(PasswordResetCompletionFragmentModule passwordResetCompletionFragmentModule, Bundle bundle, TwitchAccountManager twitchAccountManager) {
        return Preconditions.checkNotNullFromProvides(passwordResetCompletionFragmentModule.providePostConfirmationDestination(bundle, twitchAccountManager));
    }
}
