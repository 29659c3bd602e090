/*
 * Supplies the argument Bundle for the enable-two-factor-auth screen. The factory keeps the module
 * and a fragment provider. Each get() fetches an EnableTwoFactorAuthFragment and delegates to the
 * module's provideArgs through the static helper, which also guards against null.
 */
package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.login.components.twofactorauth.enable.main.EnableTwoFactorAuthFragment;

public final class EnableTwoFactorAuthFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final EnableTwoFactorAuthFragmentModule module;
  /**
   * Queried once per get(), so the Bundle reflects whichever fragment the provider returns at that
   * moment.
   */
  private final Provider<EnableTwoFactorAuthFragment> enableTwoFactorAuthFragmentProvider;

  public EnableTwoFactorAuthFragmentModule_ProvideArgsFactory(EnableTwoFactorAuthFragmentModule module, Provider<EnableTwoFactorAuthFragment> enableTwoFactorAuthFragmentProvider) {
    this.module = module;
    this.enableTwoFactorAuthFragmentProvider = enableTwoFactorAuthFragmentProvider;
  }

  @Override
  public Bundle get() {
    return provideArgs(module, enableTwoFactorAuthFragmentProvider.get());
  }

  public static EnableTwoFactorAuthFragmentModule_ProvideArgsFactory create(EnableTwoFactorAuthFragmentModule module, Provider<EnableTwoFactorAuthFragment> enableTwoFactorAuthFragmentProvider) {
    return new EnableTwoFactorAuthFragmentModule_ProvideArgsFactory(module, enableTwoFactorAuthFragmentProvider);
  }

    /**
     * Static entry point usable without a factory instance; a null Bundle from the module raises a
     * NullPointerException instead of being returned.
     */
    public static Bundle provideArgs(EnableTwoFactorAuthFragmentModule enableTwoFactorAuthFragmentModule, EnableTwoFactorAuthFragment enableTwoFactorAuthFragment) {
        return Preconditions.checkNotNullFromProvides(enableTwoFactorAuthFragmentModule.provideArgs(enableTwoFactorAuthFragment));
    }
}
