/*
 * Computes the ForgotPasswordRouter.PostConfirmationDestination for the privileged-user password
 * reset flow. The module does the deciding; get() supplies it with a fresh Bundle and
 * TwitchAccountManager from the two providers. The static helper insists on a non-null answer.
 * Because nothing is stored between calls, two get() calls can yield different destinations if
 * their inputs differ.
 */
package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.shared.login.components.ForgotPasswordRouter;

public final class ForgotPasswordPrivilegedUserFragmentModule_ProvidePostConfirmationDestinationFactory implements Factory<ForgotPasswordRouter.PostConfirmationDestination> {
  private final ForgotPasswordPrivilegedUserFragmentModule module;
  /**
   * Bundle source, read on each get() and never at construction.
   */
  private final Provider<Bundle> bundleProvider;
  /**
   * Account manager source, forwarded untouched to the module.
   */
  private final Provider<TwitchAccountManager> twitchAccountManagerProvider;

  public ForgotPasswordPrivilegedUserFragmentModule_ProvidePostConfirmationDestinationFactory(ForgotPasswordPrivilegedUserFragmentModule module, Provider<Bundle> bundleProvider, Provider<TwitchAccountManager> twitchAccountManagerProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
    this.twitchAccountManagerProvider = twitchAccountManagerProvider;
  }

  @Override
  public ForgotPasswordRouter.PostConfirmationDestination get() {
    return providePostConfirmationDestination(module, bundleProvider.get(), twitchAccountManagerProvider.get());
  }

  /**
   * Static alternative to the constructor with identical arguments.
   */
  public static ForgotPasswordPrivilegedUserFragmentModule_ProvidePostConfirmationDestinationFactory create(ForgotPasswordPrivilegedUserFragmentModule module, Provider<Bundle> bundleProvider, Provider<TwitchAccountManager> twitchAccountManagerProvider) {
    return new ForgotPasswordPrivilegedUserFragmentModule_ProvidePostConfirmationDestinationFactory(module, bundleProvider, twitchAccountManagerProvider);
  }

    /**
     * A null destination from the module raises a NullPointerException here rather than
     * propagating.
     */
    public static ForgotPasswordRouter.PostConfirmationDestination providePostConfirmationDestination(ForgotPasswordPrivilegedUserFragmentModule forgotPasswordPrivilegedUserFragmentModule, Bundle bundle, TwitchAccountManager twitchAccountManager) {
        return Preconditions.checkNotNullFromProvides(forgotPasswordPrivilegedUserFragmentModule.providePostConfirmationDestination(bundle, twitchAccountManager));
    }
}
