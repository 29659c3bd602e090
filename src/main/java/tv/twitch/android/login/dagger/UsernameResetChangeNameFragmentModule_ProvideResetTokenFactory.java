/*
 * Yields the reset token String for the username change screen by handing the Bundle from
 * argsProvider to the module's provideResetToken. The Bundle is resolved at call time, and the
 * token is checked for null.
 */
package tv.twitch.android.login.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UsernameResetChangeNameFragmentModule_ProvideResetTokenFactory implements Factory<String> {
  private final UsernameResetChangeNameFragmentModule module;
  /**
   * Fetched lazily, so the token always comes from the Bundle the provider returns when get()
   * runs.
   */
  private final Provider<Bundle> argsProvider;

  public UsernameResetChangeNameFragmentModule_ProvideResetTokenFactory(UsernameResetChangeNameFragmentModule module, Provider<Bundle> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public String get() {
    // The token is not stored, so a second call reads the Bundle and calls the module again.
    return provideResetToken(module, argsProvider.get());
  }

  public static UsernameResetChangeNameFragmentModule_ProvideResetTokenFactory create(UsernameResetChangeNameFragmentModule module, Provider<Bundle> argsProvider) {
    return new UsernameResetChangeNameFragmentModule_ProvideResetTokenFactory(module, argsProvider);
  }

  public static String provideResetToken(UsernameResetChangeNameFragmentModule instance,
      Bundle args) {
    // A null token from the module ends in a NullPointerException rather than an injected null
    // String.
    return Preconditions.checkNotNullFromProvides(instance.provideResetToken(args));
  }
}
