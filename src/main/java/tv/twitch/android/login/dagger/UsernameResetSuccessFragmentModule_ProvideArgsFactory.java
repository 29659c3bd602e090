/*
 * Resolves the Bundle for the username reset success screen: get() pulls the
 * UsernameResetSuccessFragment from its provider and passes it to the module's provideArgs. The
 * static provideArgs holds the call and a null check, so callers that skip get() get the same
 * guarantee.
 */
package tv.twitch.android.login.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.login.usernamereset.success.UsernameResetSuccessFragment;

public final class UsernameResetSuccessFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final UsernameResetSuccessFragmentModule module;
  /**
   * The fragment is looked up lazily through this Provider, only when get() runs.
   */
  private final Provider<UsernameResetSuccessFragment> fragmentProvider;

  public UsernameResetSuccessFragmentModule_ProvideArgsFactory(UsernameResetSuccessFragmentModule module, Provider<UsernameResetSuccessFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Bundle get() {
    // Nothing is cached, so each call repeats the fragment lookup and the module call.
    return provideArgs(module, fragmentProvider.get());
  }

  public static UsernameResetSuccessFragmentModule_ProvideArgsFactory create(UsernameResetSuccessFragmentModule module, Provider<UsernameResetSuccessFragment> fragmentProvider) {
    return new UsernameResetSuccessFragmentModule_ProvideArgsFactory(module, fragmentProvider);
  }

  public static Bundle provideArgs(UsernameResetSuccessFragmentModule instance,
      UsernameResetSuccessFragment fragment) {
    // checkNotNullFromProvides throws a NullPointerException on a null Bundle from the module.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
