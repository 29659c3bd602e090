/*
 * Provides the Bundle for the username change screen by taking the UsernameResetChangeNameFragment
 * from its provider and passing it to the module's provideArgs. The static provideArgs holds the
 * call and a null check, so get() and direct callers get the same guarantee.
 */
package tv.twitch.android.login.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.login.usernamereset.change.UsernameResetChangeNameFragment;

public final class UsernameResetChangeNameFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final UsernameResetChangeNameFragmentModule module;
  /**
   * Kept as a Provider so the fragment is looked up only when a Bundle is requested.
   */
  private final Provider<UsernameResetChangeNameFragment> fragmentProvider;

  public UsernameResetChangeNameFragmentModule_ProvideArgsFactory(UsernameResetChangeNameFragmentModule module, Provider<UsernameResetChangeNameFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Bundle get() {
    // Nothing is cached; every get() repeats the provider lookup and the module call.
    return provideArgs(module, fragmentProvider.get());
  }

  public static UsernameResetChangeNameFragmentModule_ProvideArgsFactory create(UsernameResetChangeNameFragmentModule module, Provider<UsernameResetChangeNameFragment> fragmentProvider) {
    return new UsernameResetChangeNameFragmentModule_ProvideArgsFactory(module, fragmentProvider);
  }

  public static Bundle provideArgs(UsernameResetChangeNameFragmentModule instance,
      UsernameResetChangeNameFragment fragment) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so no
    // null Bundle is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
