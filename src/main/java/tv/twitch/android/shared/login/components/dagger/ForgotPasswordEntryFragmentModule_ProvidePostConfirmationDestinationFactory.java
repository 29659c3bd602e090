/*
 * Supplies the post-confirmation destination for the forgot-password entry flow. Each get() reads
 * a Bundle and then a TwitchAccountManager from their providers and asks the module to pick a
 * ForgotPasswordRouter.PostConfirmationDestination from them. The choice itself lives in the
 * module; this class only wires the inputs and enforces a non-null result.
 */
package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.user.TwitchAccountManager;
import tv.twitch.android.shared.login.components.ForgotPasswordRouter;

public final class ForgotPasswordEntryFragmentModule_ProvidePostConfirmationDestinationFactory implements Factory<ForgotPasswordRouter.PostConfirmationDestination> {
  private final ForgotPasswordEntryFragmentModule module;
  /**
   * Yields the Bundle the module inspects when picking the destination.
   */
  private final Provider<Bundle> bundleProvider;
  private final Provider<TwitchAccountManager> twitchAccountManagerProvider;

  public ForgotPasswordEntryFragmentModule_ProvidePostConfirmationDestinationFactory(ForgotPasswordEntryFragmentModule module, Provider<Bundle> bundleProvider, Provider<TwitchAccountManager> twitchAccountManagerProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
    this.twitchAccountManagerProvider = twitchAccountManagerProvider;
  }

  @Override
  public ForgotPasswordRouter.PostConfirmationDestination get() {
    // The Bundle is fetched before the account manager on every call.
    return providePostConfirmationDestination(module, bundleProvider.get(), twitchAccountManagerProvider.get());
  }

  /**
   * Builds a new factory each time, so no instances are shared.
   */
  public static ForgotPasswordEntryFragmentModule_ProvidePostConfirmationDestinationFactory create(ForgotPasswordEntryFragmentModule module, Provider<Bundle> bundleProvider, Provider<TwitchAccountManager> twitchAccountManagerProvider) {
    return new ForgotPasswordEntryFragmentModule_ProvidePostConfirmationDestinationFactory(module, bundleProvider, twitchAccountManagerProvider);
  }

    /**
     * Throws a NullPointerException when the module returns null.
     */
    public static ForgotPasswordRouter.PostConfirmationDestination providePostConfirmationDestination(ForgotPasswordEntryFragmentModule forgotPasswordEntryFragmentModule, Bundle bundle, TwitchAccountManager twitchAccountManager) {
        return Preconditions.checkNotNullFromProvides(forgotPasswordEntryFragmentModule.providePostConfirmationDestination(bundle, twitchAccountManager));
    }
}
