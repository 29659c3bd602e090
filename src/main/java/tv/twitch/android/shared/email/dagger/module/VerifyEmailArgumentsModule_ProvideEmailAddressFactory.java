/*
 * Dagger factory that yields the email address String by passing a Bundle and a
 * TwitchAccountManager to VerifyEmailArgumentsModule.provideEmailAddress. get resolves both
 * providers on every call, then delegates to the static provideEmailAddress. Because nothing is
 * cached, each request recomputes the address from the current Bundle and account manager.
 */
package tv.twitch.android.shared.email.dagger.module;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.user.TwitchAccountManager;

public final class VerifyEmailArgumentsModule_ProvideEmailAddressFactory implements Factory<String> {
  private final VerifyEmailArgumentsModule module;
  private final Provider<Bundle> bundleProvider;
  private final Provider<TwitchAccountManager> twitchAccountManagerProvider;

  public VerifyEmailArgumentsModule_ProvideEmailAddressFactory(VerifyEmailArgumentsModule module, Provider<Bundle> bundleProvider, Provider<TwitchAccountManager> twitchAccountManagerProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
    this.twitchAccountManagerProvider = twitchAccountManagerProvider;
  }

  @Override
  public String get() {
    // Both dependencies are fetched before the module runs, even if the module ends up reading
    // only one of them.
    return provideEmailAddress(module, bundleProvider.get(), twitchAccountManagerProvider.get());
  }

  public static VerifyEmailArgumentsModule_ProvideEmailAddressFactory create(VerifyEmailArgumentsModule module, Provider<Bundle> bundleProvider, Provider<TwitchAccountManager> twitchAccountManagerProvider) {
    return new VerifyEmailArgumentsModule_ProvideEmailAddressFactory(module, bundleProvider, twitchAccountManagerProvider);
  }

    /**
     * A null address from the module makes checkNotNullFromProvides throw NullPointerException, so
     * injection sites never see a null String.
     */
    public static String provideEmailAddress(VerifyEmailArgumentsModule verifyEmailArgumentsModule, Bundle bundle, TwitchAccountManager twitchAccountManager) {
        return Preconditions.checkNotNullFromProvides(verifyEmailArgumentsModule.provideEmailAddress(bundle, twitchAccountManager));
    }
}
