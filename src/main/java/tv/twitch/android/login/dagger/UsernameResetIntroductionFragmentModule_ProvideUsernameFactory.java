/*
 * Obtains the username String for the introduction screen by handing the Bundle from argsProvider
 * to the module's provideUsername.
 */
package tv.twitch.android.login.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UsernameResetIntroductionFragmentModule_ProvideUsernameFactory implements Factory<String> {
  private final UsernameResetIntroductionFragmentModule module;
  /**
   * Kept as a Provider so the Bundle is resolved only when a username is requested.
   */
  private final Provider<Bundle> argsProvider;

  public UsernameResetIntroductionFragmentModule_ProvideUsernameFactory(UsernameResetIntroductionFragmentModule module, Provider<Bundle> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public String get() {
    // Every call fetches the Bundle and calls the module again, since the factory stores no
    // username.
    return provideUsername(module, argsProvider.get());
  }

  public static UsernameResetIntroductionFragmentModule_ProvideUsernameFactory create(UsernameResetIntroductionFragmentModule module, Provider<Bundle> argsProvider) {
    return new UsernameResetIntroductionFragmentModule_ProvideUsernameFactory(module, argsProvider);
  }

  public static String provideUsername(UsernameResetIntroductionFragmentModule instance,
      Bundle args) {
    // A null username from the module raises a NullPointerException instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideUsername(args));
  }
}
