/*
 * Supplies the argument Bundle for the verify-two-factor-auth screen. get() obtains a
 * VerifyTwoFactorAuthFragment from its provider and routes it through the static provideArgs into
 * the module, which yields the Bundle. A null Bundle is rejected with a NullPointerException. The
 * factory keeps only its two final fields and recomputes the Bundle on each call.
 */
package tv.twitch.android.shared.login.components.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.login.components.twofactorauth.verify.VerifyTwoFactorAuthFragment;

public final class VerifyTwoFactorAuthFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final VerifyTwoFactorAuthFragmentModule module;
  /**
   * Looked up lazily inside get(), not in the constructor.
   */
  private final Provider<VerifyTwoFactorAuthFragment> verifyTwoFactorAuthFragmentProvider;

  public VerifyTwoFactorAuthFragmentModule_ProvideArgsFactory(VerifyTwoFactorAuthFragmentModule module, Provider<VerifyTwoFactorAuthFragment> verifyTwoFactorAuthFragmentProvider) {
    this.module = module;
    this.verifyTwoFactorAuthFragmentProvider = verifyTwoFactorAuthFragmentProvider;
  }

  @Override
  public Bundle get() {
    return provideArgs(module, verifyTwoFactorAuthFragmentProvider.get());
  }

  /**
   * Static factory method mirroring the constructor; each call yields a new instance.
   */
  public static VerifyTwoFactorAuthFragmentModule_ProvideArgsFactory create(VerifyTwoFactorAuthFragmentModule module, Provider<VerifyTwoFactorAuthFragment> verifyTwoFactorAuthFragmentProvider) {
    return new VerifyTwoFactorAuthFragmentModule_ProvideArgsFactory(module, verifyTwoFactorAuthFragmentProvider);
  }

    public static Bundle provideArgs(VerifyTwoFactorAuthFragmentModule verifyTwoFactorAuthFragmentModule, VerifyTwoFactorAuthFragment verifyTwoFactorAuthFragment) {
        return Preconditions.checkNotNullFromProvides(verifyTwoFactorAuthFragmentModule.provideArgs(verifyTwoFactorAuthFragment));
    }
}
