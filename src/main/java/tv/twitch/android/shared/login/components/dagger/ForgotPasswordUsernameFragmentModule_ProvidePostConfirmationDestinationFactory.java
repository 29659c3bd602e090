/*
 * Chooses where the forgot-password username flow leads after confirmation. On each get(), the
 * Bundle provider and then the TwitchAccountManager provider are queried, and both values go to
 * the module's providePostConfirmationDestination. The static wrapper rejects a null
 * ForgotPasswordRouter.PostConfirmationDestination. All fields are final and set once in the
 * constructor.
 */
package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.shared.login.components.ForgotPasswordRouter;

public final class ForgotPasswordUsernameFragmentModule_ProvidePostConfirmationDestinationFactory implements Factory<ForgotPasswordRouter.PostConfirmationDestination> {
  private final ForgotPasswordUsernameFragmentModule module;
  /**
   * Supplies the Bundle that informs the module's choice of destination.
   */
  private final Provider<Bundle> bundleProvider;
  /**
   * Passed straight to the module; this class never calls it directly.
   */
  private final Provider<TwitchAccountManager> twitchAccountManagerProvider;

  public ForgotPasswordUsernameFragmentModule_ProvidePostConfirmationDestinationFactory(ForgotPasswordUsernameFragmentModule module, Provider<Bundle> bundleProvider, Provider<TwitchAccountManager> twitchAccountManagerProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
    this.twitchAccountManagerProvider = twitchAccountManagerProvider;
  }

  @Override
  public ForgotPasswordRouter.PostConfirmationDestination get() {
    return providePostConfirmationDestination(module, bundleProvider.get(), twitchAccountManagerProvider.get());
  }

  public static ForgotPasswordUsernameFragmentModule_ProvidePostConfirmationDestinationFactory create(ForgotPasswordUsernameFragmentModule module, Provider<Bundle> bundleProvider, Provider<TwitchAccountManager> twitchAccountManagerProvider) {
    return new ForgotPasswordUsernameFragmentModule_ProvidePostConfirmationDestinationFactory(module, bundleProvider, twitchAccountManagerProvider);
  }

    /**
     * Usable on its own when both inputs are in hand; a null result ends in a
     * NullPointerException.
     */
    public static ForgotPasswordRouter.PostConfirmationDestination providePostConfirmationDestination(ForgotPasswordUsernameFragmentModule forgotPasswordUsernameFragmentModule, Bundle bundle, TwitchAccountManager twitchAccountManager) {
        return Preconditions.checkNotNullFromProvides(forgotPasswordUsernameFragmentModule.providePostConfirmationDestination(bundle, twitchAccountManager));
    }
}
