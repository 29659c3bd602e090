/*
 * Resolves the login screen's Bundle: get() pulls the LoginFragment from its provider and passes
 * it to the module's provideArgs. The static provideArgs holds the call and the null check, so
 * both paths behave the same.
 */
package tv.twitch.android.login.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.login.login.LoginFragment;

public final class LoginFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final LoginFragmentModule module;
  /**
   * Held as a Provider so the fragment is looked up only when a Bundle is requested.
   */
  private final Provider<LoginFragment> fragmentProvider;

  public LoginFragmentModule_ProvideArgsFactory(LoginFragmentModule module, Provider<LoginFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Bundle get() {
    // The provider and module are consulted on every call; no Bundle is kept between calls.
    return provideArgs(module, fragmentProvider.get());
  }

  public static LoginFragmentModule_ProvideArgsFactory create(LoginFragmentModule module, Provider<LoginFragment> fragmentProvider) {
    return new LoginFragmentModule_ProvideArgsFactory(module, fragmentProvider);
  }

  public static Bundle provideArgs(LoginFragmentModule instance, LoginFragment fragment) {
    // A null from the module raises a NullPointerException instead of reaching the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
