/*
 * Supplies the Bundle binding for the account reactivation screen: get() asks the fragment
 * provider for the fragment, then hands it to the module's provideArgs. The static provideArgs
 * holds the actual call, so the same null check applies whether the value comes through get() or
 * is requested directly.
 */
package tv.twitch.android.login.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.login.reactivation.AccountReactivationFragment;

public final class AccountReactivationFragmentModule_ProvideArgsFactory implements Factory<Bundle> {
  private final AccountReactivationFragmentModule module;
  /**
   * This is held as a Provider rather than a fragment, so the fragment is looked up only when
   * get() runs, not when the factory is built.
   */
  private final Provider<AccountReactivationFragment> fragmentProvider;

  public AccountReactivationFragmentModule_ProvideArgsFactory(AccountReactivationFragmentModule module, Provider<AccountReactivationFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Bundle get() {
    // Nothing is cached here, so every get() reaches the provider and the module again.
    return provideArgs(module, fragmentProvider.get());
  }

  public static AccountReactivationFragmentModule_ProvideArgsFactory create(AccountReactivationFragmentModule module, Provider<AccountReactivationFragment> fragmentProvider) {
    return new AccountReactivationFragmentModule_ProvideArgsFactory(module, fragmentProvider);
  }

  public static Bundle provideArgs(AccountReactivationFragmentModule instance,
      AccountReactivationFragment fragment) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null Bundle.
    return Preconditions.checkNotNullFromProvides(instance.provideArgs(fragment));
  }
}
