/*
 * Reads the username for the success screen by passing the Bundle from argsProvider to the
 * module's provideUsername and rejecting a null result.
 */
package tv.twitch.android.login.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UsernameResetSuccessFragmentModule_ProvideUsernameFactory implements Factory<String> {
  private final UsernameResetSuccessFragmentModule module;
  /**
   * Deferred so that the Bundle is the one the provider returns at call time.
   */
  private final Provider<Bundle> argsProvider;

  public UsernameResetSuccessFragmentModule_ProvideUsernameFactory(UsernameResetSuccessFragmentModule module, Provider<Bundle> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public String get() {
    // The username is not kept between calls; each get() reads the Bundle and calls the module
    // again.
    return provideUsername(module, argsProvider.get());
  }

  public static UsernameResetSuccessFragmentModule_ProvideUsernameFactory create(UsernameResetSuccessFragmentModule module, Provider<Bundle> argsProvider) {
    return new UsernameResetSuccessFragmentModule_ProvideUsernameFactory(module, argsProvider);
  }

  public static String provideUsername(UsernameResetSuccessFragmentModule instance, Bundle args) {
    // Throws a NullPointerException if the module returns null, so the username is never injected
    // as null.
    return Preconditions.checkNotNullFromProvides(instance.provideUsername(args));
  }
}
