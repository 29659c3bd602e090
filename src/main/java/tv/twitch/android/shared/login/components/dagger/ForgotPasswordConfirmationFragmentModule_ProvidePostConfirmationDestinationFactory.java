/*
 * Decides where the forgot-password confirmation flow goes after it finishes, as a
 * ForgotPasswordRouter.PostConfirmationDestination. get() draws a Bundle and a
 * TwitchAccountManager from their providers, in that order, and passes both to the module, which
 * makes the choice. The static helper wraps the module call and throws when the module answers
 * null. Nothing is cached between calls.
 */
package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.shared.login.components.ForgotPasswordRouter;

public final class ForgotPasswordConfirmationFragmentModule_ProvidePostConfirmationDestinationFactory implements Factory<ForgotPasswordRouter.PostConfirmationDestination> {
  private final ForgotPasswordConfirmationFragmentModule module;
  private final Provider<Bundle> bundleProvider;
  /**
   * Account manager handed to the module alongside the Bundle; this factory only passes it through
   * and never calls it.
   */
  private final Provider<TwitchAccountManager> twitchAccountManagerProvider;

  public ForgotPasswordConfirmationFragmentModule_ProvidePostConfirmationDestinationFactory(ForgotPasswordConfirmationFragmentModule module, Provider<Bundle> bundleProvider, Provider<TwitchAccountManager> twitchAccountManagerProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
    this.twitchAccountManagerProvider = twitchAccountManagerProvider;
  }

  @Override
  public ForgotPasswordRouter.PostConfirmationDestination get() {
    // Both providers are queried on every call, and neither value is held between calls.
    return providePostConfirmationDestination(module, bundleProvider.get(), twitchAccountManagerProvider.get());
  }

  public static ForgotPasswordConfirmationFragmentModule_ProvidePostConfirmationDestinationFactory create(ForgotPasswordConfirmationFragmentModule module, Provider<Bundle> bundleProvider, Provider<TwitchAccountManager> twitchAccountManagerProvider) {
    return new ForgotPasswordConfirmationFragmentModule_ProvidePostConfirmationDestinationFactory(module, bundleProvider, twitchAccountManagerProvider);
  }

    /**
     * Callable without an instance when the two inputs are already at hand.
     */
    public static ForgotPasswordRouter.PostConfirmationDestination providePostConfirmationDestination(ForgotPasswordConfirmationFragmentModule forgotPasswordConfirmationFragmentModule, Bundle bundle, TwitchAccountManager twitchAccountManager) {
        return Preconditions.checkNotNullFromProvides(forgotPasswordConfirmationFragmentModule.providePostConfirmationDestination(bundle, twitchAccountManager));
    }
}
