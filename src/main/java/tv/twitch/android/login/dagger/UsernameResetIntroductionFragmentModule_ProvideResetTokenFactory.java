/*
 * Extracts the reset token for the introduction screen by passing the Bundle from argsProvider to
 * the module's provideResetToken, then rejecting null.
 */
package tv.twitch.android.login.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UsernameResetIntroductionFragmentModule_ProvideResetTokenFactory implements Factory<String> {
  private final UsernameResetIntroductionFragmentModule module;
  /**
   * The Bundle is fetched through this Provider at call time, not when the factory is built.
   */
  private final Provider<Bundle> argsProvider;

  public UsernameResetIntroductionFragmentModule_ProvideResetTokenFactory(UsernameResetIntroductionFragmentModule module, Provider<Bundle> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public String get() {
    // The token is not cached, so each get() reads the Bundle the provider currently returns and
    // calls the module again.
    return provideResetToken(module, argsProvider.get());
  }

  public static UsernameResetIntroductionFragmentModule_ProvideResetTokenFactory create(UsernameResetIntroductionFragmentModule module, Provider<Bundle> argsProvider) {
    return new UsernameResetIntroductionFragmentModule_ProvideResetTokenFactory(module, argsProvider);
  }

  public static String provideResetToken(UsernameResetIntroductionFragmentModule instance,
      Bundle args) {
    // Throws a NullPointerException if the module gives back null, so the token is never injected
    // as null.
    return Preconditions.checkNotNullFromProvides(instance.provideResetToken(args));
  }
}
