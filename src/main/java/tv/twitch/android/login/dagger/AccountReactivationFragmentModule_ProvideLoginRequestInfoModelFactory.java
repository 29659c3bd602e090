/*
 * Builds a LoginRequestInfoModel by passing the Bundle from argsProvider to the module's
 * provideLoginRequestInfoModel. The Bundle is whatever the Provider<Bundle> given to create
 * returns, and it is fetched again on every get().
 */
package tv.twitch.android.login.dagger;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.login.components.models.LoginRequestInfoModel;

public final class AccountReactivationFragmentModule_ProvideLoginRequestInfoModelFactory implements Factory<LoginRequestInfoModel> {
  private final AccountReactivationFragmentModule module;
  /**
   * Deferred so that the Bundle is resolved at call time rather than at construction.
   */
  private final Provider<Bundle> argsProvider;

  public AccountReactivationFragmentModule_ProvideLoginRequestInfoModelFactory(AccountReactivationFragmentModule module, Provider<Bundle> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  @Override
  public LoginRequestInfoModel get() {
    // The result depends only on the Bundle the provider returns at this moment, because the model
    // is not stored between calls.
    return provideLoginRequestInfoModel(module, argsProvider.get());
  }

  public static AccountReactivationFragmentModule_ProvideLoginRequestInfoModelFactory create(AccountReactivationFragmentModule module, Provider<Bundle> argsProvider) {
    return new AccountReactivationFragmentModule_ProvideLoginRequestInfoModelFactory(module, argsProvider);
  }

  public static LoginRequestInfoModel provideLoginRequestInfoModel(
      AccountReactivationFragmentModule instance, Bundle args) {
    // A null model from the module ends in a NullPointerException here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginRequestInfoModel(args));
  }
}
